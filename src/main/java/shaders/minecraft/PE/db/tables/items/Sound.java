package shaders.minecraft.PE.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A track, looked up by idSound; its value is the track's path inside the app's assets.
 */
@DatabaseTable
public class Sound {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String idSound;

    @DatabaseField
    private String value;

    public String getSoundId() {
        return idSound;
    }

    public String getValue() {
        return value;
    }
}
