// Stand-in for Minecraft 26.3: StreamCodec.
package net.minecraft.network.codec;

import java.util.Objects;
import java.util.function.*;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
  interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
  interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

  static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
    return new StreamCodec<>() {
      public V decode(B buffer) { return decoder.decode(buffer); }
      public void encode(B buffer, V value) { encoder.encode(buffer, value); }
    };
  }


  default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
    return of((b, o) -> encode(b, from.apply(o)), b -> to.apply(decode(b)));
  }




}
