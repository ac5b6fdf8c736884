// Stand-in for Minecraft's GuiGraphics: draws nothing; keeps the text and items drawn, and fails on a missing texture.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
		drawn.add(text);
		return x + font.m_92895_(text);
	}

	public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
		drawn.add(text.getString());
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// This throws for a texture not on the classpath, unlike Minecraft, which draws its
		// missing-texture pattern instead.
		if(GuiGraphics.class.getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()) == null) {
			throw new IllegalStateException("Missing texture " + texture);
		}
	}

	public void m_280480_(ItemStack stack, int x, int y) {
		drawn.add(stack.toString());
	}
}
