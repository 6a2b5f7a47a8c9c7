/*
 * Starts whichever activity the package declares as its launcher, using Robolectric, and checks
 * that starting it stores exactly one update row with a timestamp and the initiated state.
 */
package es.pelnefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {

    @Test
    public void elLanzadorArrancaLaAppYRegistraElInicio() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent lanzar = context.getPackageManager().getLaunchIntentForPackage("es.pelnefen");
        // The class is resolved from the launch intent, so the test follows the launcher
        // declaration rather than naming the activity.
        Class<? extends Activity> actividad = Class.forName(lanzar.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(actividad, lanzar).setup();

        List<List<String>> filas = ComunesTest.filas(context);
        assertEquals(1, filas.size());
        List<String> fila = filas.get(0);
        assertTrue(fila.get(0), fila.get(0).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // Besides the date, the row must hold the values the activity passes; the two cleared
        // flags read back as "0".
        assertEquals(List.of(Comunes.ESTADO_INICIADO, Comunes.APP_PATH, "0", "0", Comunes.CODIGO_FERIA), fila.subList(1, 6));
    }
}
