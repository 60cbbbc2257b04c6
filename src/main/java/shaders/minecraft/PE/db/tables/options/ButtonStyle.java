package shaders.minecraft.PE.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A button style, looked up by styleID.
 */
@DatabaseTable
public class ButtonStyle {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String styleID;
}
