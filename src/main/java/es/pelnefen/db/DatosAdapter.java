/*
 * Wraps one SQLite database file that holds a single datos_actualizacion table. The nested helper
 * creates that table the first time the database is opened. Callers must call open before
 * insertRowDatosActualizacion, because the db field is set only there, and call close when they
 * are done.
 */
package es.pelnefen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import es.pelnefen.domain.DatosActualizacionRow;

/**
 * The app's SQLite adapter: open it, insert rows, close it.
 */
public class DatosAdapter {
    private static final String NOMBRE_BD = "pelnefen.db";
    private static final int VERSION_BD = 1;
    private static final String TABLA_DATOS_ACTUALIZACION = "datos_actualizacion";

    private final DatosHelper helper;
    private SQLiteDatabase db;

    public DatosAdapter(Context context){
        helper = new DatosHelper(context);
    }

    /**
     * getWritableDatabase creates the file and runs DatosHelper.onCreate if the database does not
     * exist yet.
     */
    public void open(){
        db = helper.getWritableDatabase();
    }

    public void close(){
        helper.close();
    }

    /**
     * Copies each getter of the row into its column. Null fields are stored as SQL NULL.
     * SQLiteDatabase.insert returns the new _id, or -1 if the insert fails.
     */
    public long insertRowDatosActualizacion(DatosActualizacionRow row){
        ContentValues valores = new ContentValues();
        valores.put("fecha", row.getFecha());
        valores.put("estado", row.getEstado());
        valores.put("ruta", row.getRuta());
        valores.put("act_pendiente", row.getActPendiente());
        valores.put("assets_copiado", row.getAssetsCopiado());
        valores.put("codigo_feria", row.getCodigoFeria());
        return db.insert(TABLA_DATOS_ACTUALIZACION, null, valores);
    }

    private static class DatosHelper extends SQLiteOpenHelper {

        DatosHelper(Context context){
            super(context, NOMBRE_BD, null, VERSION_BD);
        }

        @Override
        public void onCreate(SQLiteDatabase db){
            // Every column is TEXT, so flags are stored as strings such as "1" or "0". The
            // autoincrementing _id records the order in which rows were inserted.
            db.execSQL("CREATE TABLE " + TABLA_DATOS_ACTUALIZACION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "fecha TEXT, estado TEXT, ruta TEXT, act_pendiente TEXT, assets_copiado TEXT, codigo_feria TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva){
        }
    }
}
