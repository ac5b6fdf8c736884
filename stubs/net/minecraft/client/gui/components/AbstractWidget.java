// Stand-in for Minecraft's AbstractWidget: position, size, hover and active state.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private final int x;
	private final int y;
	protected final int f_93618_;
	protected final int f_93619_;
	public boolean f_93623_ = true;
	protected boolean f_93622_;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		f_93618_ = width;
		f_93619_ = height;
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
		m_87963_(graphics, mouseX, mouseY, partialTick);
	}

	protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	protected abstract void m_168797_(NarrationElementOutput output);

	public boolean m_198029_() {
		return f_93622_;
	}

	/**
	 * The tooltip is dropped here, unlike Minecraft, which keeps it to show on hover.
	 */
	public void m_257544_(Tooltip tooltip) {
	}

	public int m_252754_() {
		return x;
	}

	public int m_252907_() {
		return y;
	}
}
