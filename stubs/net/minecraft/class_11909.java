package net.minecraft;

/**
 * Stand-in for the game's Click: mouse position and button.
 */
public record class_11909(double comp_4798, double comp_4799, class_11910 buttonInfo) {
    public int method_74245() {
        return buttonInfo.button();
    }
}
