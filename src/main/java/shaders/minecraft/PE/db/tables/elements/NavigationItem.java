/*
 * ORMLite table of navigation entries that holds only a generated id.
 */
package shaders.minecraft.PE.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An entry of a navigation.
 */
@DatabaseTable
public class NavigationItem {

    @DatabaseField(generatedId = true)
    private int id;
}
