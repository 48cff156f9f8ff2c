// Stand-in for Minecraft 26.3: RenderPipeline.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {}
