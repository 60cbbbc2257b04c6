/*
 * ORMLite row with a generated key; its idVideo and value strings are both nullable text columns.
 */
package shaders.minecraft.PE.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A video, looked up by idVideo.
 */
@DatabaseTable
public class Video {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String idVideo;

    @DatabaseField
    private String value;
}
