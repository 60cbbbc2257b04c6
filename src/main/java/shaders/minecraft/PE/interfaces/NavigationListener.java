package shaders.minecraft.PE.interfaces;

/**
 * This interface is used to handle operations with activities changes and dialog screen opening
 * Interface contains all methods to work with main and child activities
 */
public interface NavigationListener {
    /**
     * Open new activity
     *
     * @param activity       name of activity to open
     * @param addToBackStack add to backstack or not
     */
    void openScreen(String activity, boolean addToBackStack);
}
