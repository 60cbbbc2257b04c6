package shaders.minecraft.PE.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An image of a tab or a screen.
 */
@DatabaseTable
public class Image {

    @DatabaseField(generatedId = true)
    private int id;

    /** id of the owning TabItem */
    @DatabaseField(columnName = "TabItem")
    private int tabItem;

    /** id of the owning Screen */
    @DatabaseField(columnName = "Screen")
    private int screen;

    @DatabaseField
    private String value;
}
