package shaders.minecraft.PE.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A content of a screen's page.
 */
@DatabaseTable
public class PageContent {

    @DatabaseField(generatedId = true)
    private int id;

    /** id of the owning Screen */
    @DatabaseField
    private int screen;
}
