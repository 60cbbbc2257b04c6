/*
 * ORMLite table of navigations whose rows carry only a generated id.
 */
package shaders.minecraft.PE.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A navigation of the app.
 */
@DatabaseTable
public class Navigation {

    @DatabaseField(generatedId = true)
    private int id;
}
