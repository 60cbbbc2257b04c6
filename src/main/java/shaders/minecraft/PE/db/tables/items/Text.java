package shaders.minecraft.PE.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A text in one language, looked up by textID; one of a textID's texts is the default.
 */
@DatabaseTable
public class Text {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String textID;

    @DatabaseField
    private String language;

    @DatabaseField(columnName = "default")
    private boolean isDefault;

    @DatabaseField
    private String value;
}
