package shaders.minecraft.PE.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Options that apply to the whole app.
 */
@DatabaseTable
public class GlobalOptions {

    @DatabaseField(generatedId = true)
    private int id;
}
