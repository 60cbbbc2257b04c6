package shaders.minecraft.PE.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A screen of the app, looked up by idScreen.
 */
@DatabaseTable
public class Screen {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String idScreen;
}
