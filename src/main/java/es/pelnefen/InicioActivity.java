/*
 * On launch, recomputes the feria-dependent fields in Comunes, then writes one row to the update
 * table with the current time, the initiated state, APP_PATH and both flags cleared.
 */
package es.pelnefen;

import android.app.Activity;
import android.os.Bundle;

import es.pelnefen.db.DatosAdapter;

/**
 * The launcher activity: sets the paths for the current feria and records the start.
 */
public class InicioActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must run before the insert so that APP_PATH and the feria code already hold values for
        // the current CODIGO_FERIA.
        Comunes.updateVariables();
        Comunes.guardaDatosActualizacion(new DatosAdapter(this), Comunes.obtenerFechaActual(), Comunes.ESTADO_INICIADO,
                Comunes.APP_PATH, Comunes.SIN_ACTUALIZACION_PENDIENTE, Comunes.ASSETS_SIN_COPIAR);
    }
}
