package shaders.minecraft.PE.interfaces;

/**
 * This interface is used to handle operations with fragments
 * Interface contains all methods to work with fragments
 */
public interface FragmentListener {

    /**
     * Change fragment
     *
     * @param fragment      next fragment
     * @param addToBackStack add fragment to backstack
     * @param tag           fragment's tag in backstack
     * @param action        specific action with fragment when it will be displayed
     */
    void changeFragment(String fragment, boolean addToBackStack, String tag, String action);
}
