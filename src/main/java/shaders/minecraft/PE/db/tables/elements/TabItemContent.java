package shaders.minecraft.PE.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A content of a tab.
 */
@DatabaseTable
public class TabItemContent {

    @DatabaseField(generatedId = true)
    private int id;

    /** id of the owning TabItem */
    @DatabaseField
    private int tab;
}
