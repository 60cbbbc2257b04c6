package shaders.minecraft.PE.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tab of a screen, or an item nested in another tab.
 */
@DatabaseTable
public class TabItem {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String idTabItem;

    /** id of the owning Screen */
    @DatabaseField
    private int screen;

    /** id of the parent TabItem */
    @DatabaseField(columnName = "tab_item")
    private int tabItem;
}
