package shaders.minecraft.PE.interfaces;

/**
 * This interface is used in AsyncTasks catchers
 * Used to opener for operations with views
 */
public interface IDisplayElement {

    /**
     * Perform action on views
     */
    void displayElement();

}
