/*
 * Tests the static helpers of Comunes under Robolectric: that updateVariables rebuilds every
 * feria-dependent path and URL from CODIGO_FERIA, that guardaDatosActualizacion appends one row
 * per call, date formatting and zero padding, the two reset methods, and the TipoFichero letters.
 * filas reads the database file directly, so rows are checked as stored.
 */
package es.pelnefen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import es.pelnefen.db.DatosAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComunesTest {

    /**
     * Comunes fields are static and outlive a test, so the feria code that two tests change is put
     * back to SC18 after each test.
     */
    @After
    public void restauraFeria(){
        Comunes.CODIGO_FERIA = "SC18";
    }

    @Test
    public void cambiarDeFeriaRehaceRutasYUrls() throws Exception {
        // Takes a snapshot of every public non-final String field. Calling updateVariables again
        // must leave the snapshot unchanged, which shows the values are derived only from
        // CODIGO_FERIA.
        Map<String, String> alCargar = camposVariables();
        Comunes.updateVariables();
        assertEquals(alCargar, camposVariables());
        // CODIGO_FERIA and the 22 paths and URLs derived from it.
        assertEquals(23, alCargar.values().stream().filter(v -> v.contains("SC18")).count());

        // After switching the feria, each field may differ only by SC18 being replaced with MA25;
        // for example, the configuration path ends in /PELNEFEN/MA25/recurso/configuracion.xml.
        Comunes.CODIGO_FERIA = "MA25";
        Comunes.updateVariables();
        Map<String, String> cambiados = camposVariables();
        for (String campo : alCargar.keySet())
            assertEquals(campo, alCargar.get(campo).replace("SC18", "MA25"), cambiados.get(campo));
        assertEquals("https://servidor.example/waCatalogoMovil/getrecurso.ashx?Feria=MA25&Tipo=R&Fichero=listaficheros.xml",
                Comunes.LISTA_FICHEROS_URL_NAME_SERVER);
        assertEquals(Comunes.SD_PATH + "/PELNEFEN/MA25/recurso/configuracion.xml", Comunes.CONFIGURACION_URL_NAME_LOCAL);
    }

    @Test
    public void guardaDatosActualizacionDejaUnaFilaPorLlamada(){
        Context context = RuntimeEnvironment.getApplication();
        // Each call builds its own DatosAdapter. The feria code is not a parameter, so the second
        // row takes MA25 from CODIGO_FERIA at the time of the call.
        Comunes.guardaDatosActualizacion(new DatosAdapter(context), "05/03/2026 09:07:03", Comunes.ESTADO_OK, "ruta/sc18",
                Comunes.CON_ACTUALIZACION_PENDIENTE, Comunes.ASSETS_COPIADO);
        Comunes.CODIGO_FERIA = "MA25";
        Comunes.guardaDatosActualizacion(new DatosAdapter(context), "06/03/2026 10:00:00", Comunes.ESTADO_ERROR, "ruta/ma25",
                Comunes.SIN_ACTUALIZACION_PENDIENTE, Comunes.ASSETS_SIN_COPIAR);

        // The table must start empty for this exact match. The pending and copied constants read
        // back as "1" and "0".
        assertEquals(Arrays.asList(
                Arrays.asList("05/03/2026 09:07:03", "Ok", "ruta/sc18", "1", "1", "SC18"),
                Arrays.asList("06/03/2026 10:00:00", "Error", "ruta/ma25", "0", "0", "MA25")), filas(context));
    }

    @Test
    public void obtenerFechaActualDaAhoraYRellenaCerosIzquierda(){
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String antes = formato.format(new Date());
        String fecha = Comunes.obtenerFechaActual();
        String despues = formato.format(new Date());
        // Accepting the time formatted just before or just after the call covers the clock moving
        // to the next second during the call.
        assertTrue(fecha, fecha.equals(antes) || fecha.equals(despues));

        assertEquals("07", Comunes.rellenaCerosIzquierda(7, 2));
        assertEquals("123", Comunes.rellenaCerosIzquierda(123, 2));
        // Padding counts string length, not digits: "-5" has two characters, so one zero goes in
        // front of the minus sign.
        assertEquals("0-5", Comunes.rellenaCerosIzquierda(-5, 3));
    }

    @Test
    public void resetsPonenACeroSoloSusCampos(){
        Comunes.actualizacionPendiente = true;
        Comunes.numFichDescargados = 4;
        Comunes.tamFichDescargados = 2.5;
        Comunes.totalFicherosDescargar = 9;
        Comunes.errorUltimaActualizacion = true;
        Comunes.numFichProcesadosAssets = 3;
        Comunes.totalFicherosAssets = 7;

        // Clears only the pending flag and the download count and size; the download total, the
        // error flag and the asset counter keep their values.
        Comunes.resetDatosActualizacion();
        assertFalse(Comunes.actualizacionPendiente);
        assertEquals(0, Comunes.numFichDescargados);
        assertEquals(0, Comunes.tamFichDescargados, 0);
        assertEquals(9, Comunes.totalFicherosDescargar);
        assertTrue(Comunes.errorUltimaActualizacion);
        assertEquals(3, Comunes.numFichProcesadosAssets);

        Comunes.resetDatosObtenerRuta();
        assertEquals(0, Comunes.numFichProcesadosAssets);
        assertEquals(0, Comunes.totalFicherosAssets);
    }

    @Test
    public void tipoFicheroDaSuLetra(){
        assertEquals("I", Comunes.TipoFichero.Imagen.getTipo());
        assertEquals("R", Comunes.TipoFichero.Recurso.getTipo());
        assertEquals("X", Comunes.TipoFichero.Xml.getTipo());
    }

    /** Every row of the app's update table, oldest first. */
    static List<List<String>> filas(Context context){
        List<List<String>> filas = new ArrayList<List<String>>();
        // Opens the database by file name, read-only and bypassing DatosAdapter;
        // try-with-resources closes both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("pelnefen.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT fecha, estado, ruta, act_pendiente, assets_copiado, codigo_feria"
                     + " FROM datos_actualizacion ORDER BY _id", null)) {
            while (c.moveToNext())
                filas.add(Arrays.asList(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5)));
        }
        return filas;
    }

    private static Map<String, String> camposVariables() throws IllegalAccessException {
        Map<String, String> campos = new TreeMap<String, String>();
        // Reads each public non-final String field by reflection with a null receiver, so the
        // fields must be static; the TreeMap keeps the entries sorted by name.
        for (Field campo : Comunes.class.getFields())
            if (campo.getType() == String.class && !Modifier.isFinal(campo.getModifiers()))
                campos.put(campo.getName(), (String) campo.get(null));
        return campos;
    }
}
