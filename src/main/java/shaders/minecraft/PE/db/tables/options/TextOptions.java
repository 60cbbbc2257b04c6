package shaders.minecraft.PE.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Display options of a text, looked up by id.
 */
@DatabaseTable
public class TextOptions {

    @DatabaseField(generatedId = true)
    private int id;
}
