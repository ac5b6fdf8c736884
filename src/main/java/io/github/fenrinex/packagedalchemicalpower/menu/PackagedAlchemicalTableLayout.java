package io.github.fenrinex.packagedalchemicalpower.menu;

/**
 * Layout definition for a Packaged Alchemical Table GUI.
 */
public record PackagedAlchemicalTableLayout(
        int gridSize,
        int imageWidth,
        int imageHeight,
        int gridX,
        int gridY,
        int energyX,
        int energyY,
        int toolX,
        int toolY,
        int energyBarX,
        int energyBarY,
        int progressX,
        int progressY,
        int outputX,
        int outputY,
        int playerInvX,
        int playerInvY,
        int textureSize
) {
    public static final int ENERGY_BAR_WIDTH = 44;
    public static final int ENERGY_BAR_HEIGHT = 10;
    public static final int PROGRESS_WIDTH = 24;
    public static final int PROGRESS_HEIGHT = 17;

    /**
     * Horizontal offset in the GUI background texture for progress bar overlay.
     * Located to the right of the main background.
     */
    public int progressOverlayU() {
        return imageWidth;
    }

    /**
     * Vertical offset in the GUI background texture for progress bar overlay.
     * Located at the top of the texture.
     */
    public int progressOverlayV() {
        return 0;
    }

    /**
     * Horizontal offset in the GUI background texture for energy bar overlay.
     * Located to the right of the main background, in the same column as the progress bar.
     */
    public int energyOverlayU() {
        return imageWidth;
    }

    /**
     * Vertical offset in the GUI background texture for energy bar overlay.
     * Located directly below the progress bar.
     */
    public int energyOverlayV() {
        return PROGRESS_HEIGHT;
    }
}
