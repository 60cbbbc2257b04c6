package shaders.minecraft.PE.db.enumerations;

/**
 * The kind of a tab (models.rss.Tab).
 */
public enum TypeTab {
}
