/*
 * Holds app-wide shared state: the active feria code, the assets, external-storage and web-service
 * paths built from it, counters and flags for update and asset-processing runs, and the names used
 * in XML files and status records. Every member is public static, so all callers read and write
 * the same values. The derived paths are plain strings computed once when the class loads, so code
 * that changes CODIGO_FERIA must call updateVariables before using them. Helpers record an
 * update-status row through DatosAdapter and produce zero-padded timestamps.
 */
package es.pelnefen;

import android.os.Environment;

import es.pelnefen.db.DatosAdapter;
import es.pelnefen.domain.DatosActualizacionRow;
import es.pelnefen.domain.FeriaRow;
import es.pelnefen.domain.ListaFicherosRow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Comunes {
    /**
     * Update-run state read and written directly by callers; resetDatosActualizacion returns
     * actualizacionPendiente, numFichDescargados and tamFichDescargados to their starting values,
     * while the totals and errorUltimaActualizacion are not touched by any reset here.
     */
    public static boolean actualizacionPendiente = false;
    public static int numFichDescargados = 0;
    public static double tamFichDescargados = 0;
    public static long totalFicherosDescargar = 0;
    /**
     * Counters for processing files from the assets folder, cleared together by
     * resetDatosObtenerRuta.
     */
    public static int numFichProcesadosAssets = 0;
    public static long totalFicherosAssets = 0;
    public static boolean errorUltimaActualizacion = false;
    public static boolean sd_soloLectura = false;

    public static final String EXISTEN_MULTIPLES_FERIAS = "1";

    public static String FECHA_CONFIG_SERVER = "";
    public static String CODIGO_FERIA_TEMPORAL = "";
    public static int totalFiles2Download = 0;
    public static List<FeriaRow> ferias = new ArrayList<FeriaRow>() ;


    public static final String FERIAS = "ferias";


    /**
     * Active feria code; every path and URL below is derived from it at class load, so after
     * changing it call updateVariables or the derived fields keep pointing at the previous code.
     */
    public static String CODIGO_FERIA = "SC18";
    public static final String FERIAS_FOLDER = "www/datos/ferias/";
    public static final String IMG = "img";
    public static final String XML = "xml";
    public static final String RECURSO = "recurso";
    /**
     * Read once when the class loads and, being final, not recomputed by updateVariables.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * These initializers use constants declared further down, which works because PELNEFEN_FOLDER,
     * RAIZ_ASSETS, BARRA and the other referenced constants are compile-time String constants that
     * the compiler inlines. If one of them stopped being a constant expression, the qualified
     * forward reference would read null at this point and the path would begin with "null".
     */
    public static String CATALOGO_DIR = FERIAS_FOLDER+CODIGO_FERIA;
    public static String CATALOGO_DIR_SD = Comunes.PELNEFEN_FOLDER+CODIGO_FERIA;

    /**
     * With code SC18, CATALOGO_DIR is www/datos/ferias/SC18, and APP_PATH puts the asset root and
     * a slash in front of it; the three fields below add /img, /recurso and /xml.
     */
    public static String APP_PATH = Comunes.RAIZ_ASSETS + Comunes.BARRA + CATALOGO_DIR;
    public static String APP_PATH_IMG = APP_PATH + Comunes.BARRA +IMG;
    public static String APP_PATH_RECURSO = APP_PATH + Comunes.BARRA +RECURSO;
    public static String APP_PATH_XML = APP_PATH + Comunes.BARRA +XML;

    /**
     * External-storage copies live under PELNEFEN/<code> rather than the assets layout, for
     * example SD_PATH followed by /PELNEFEN/SC18/img.
     */
    public static String SD_PATH_IMG = SD_PATH + Comunes.BARRA + CATALOGO_DIR_SD +Comunes.BARRA+IMG;
    public static String SD_PATH_RECURSO = SD_PATH + Comunes.BARRA + CATALOGO_DIR_SD +Comunes.BARRA+RECURSO;
    public static String SD_PATH_XML = SD_PATH + Comunes.BARRA+ CATALOGO_DIR_SD+Comunes.BARRA+XML;

    /**
     * Same subfolders relative to the assets root, without the asset URL prefix, equal to
     * CATALOGO_DIR plus a slash and the subfolder name.
     */
    public static String ASSETS_PATH_IMG = FERIAS_FOLDER+CODIGO_FERIA+Comunes.BARRA+IMG;
    public static String ASSETS_PATH_RECURSO = FERIAS_FOLDER+CODIGO_FERIA+Comunes.BARRA+RECURSO;
    public static String ASSETS_PATH_XML = FERIAS_FOLDER+CODIGO_FERIA+Comunes.BARRA+XML;

    public static final String BARRA ="/";
    public static final String ASSETS_SIN_COPIAR ="0";
    public static final String ASSETS_COPIADO ="1";
    public static final String CON_ACTUALIZACION_PENDIENTE = "1";
    public static final String SIN_ACTUALIZACION_PENDIENTE = "0";
    public static final String PELNEFEN_FOLDER = "PELNEFEN/";


    /**
     * Base resource request ending in Feria=<code>; the configuration and file-list URLs append
     * Tipo=R and a Fichero name to it, giving for SC18 an ending of
     * Feria=SC18&Tipo=R&Fichero=configuracion.xml.
     */
    public static String APP_PATH_FERIA = Comunes.WA_CATALOGO_MOVIL+Comunes.WA_CATALOGO_MOVIL_PETICION_RECURSO+CODIGO_FERIA;
    public static String CONFIGURACION_URL_NAME_SERVER = APP_PATH_FERIA+Comunes.CONFIGURACION_URL_PARAMS;
    public static final String CONFIGURACION_FILE_NAME_SERVER = "configuracion.xml";
    public static final String CONFIGURACION_FILE_NAME_SERVER_NUEVO = "configuracion_nuevo.xml";
    public static final String CONFIGURACION_URL_PARAMS ="&Tipo=R&Fichero="+CONFIGURACION_FILE_NAME_SERVER;
    public static final String LISTA_FICHEROS_URL_PARAMS ="&Tipo=R&Fichero="+Comunes.LISTA_FICHEROS_FILE_NAME_SERVER;
    /**
     * Local copies of both server files sit in the recurso folder on external storage, and the
     * _nuevo names give a second file next to each one.
     */
    public static String CONFIGURACION_URL_NAME_LOCAL = SD_PATH_RECURSO+BARRA + CONFIGURACION_FILE_NAME_SERVER;
    public static String CONFIGURACION_URL_NAME_LOCAL_NUEVO = SD_PATH_RECURSO+BARRA + CONFIGURACION_FILE_NAME_SERVER_NUEVO;

    public static final String LISTA_FICHEROS_FILE_NAME_SERVER = "listaficheros.xml";
    public static final String LISTA_FICHEROS_FILE_NAME_SERVER_NUEVO = "listaficheros_new.xml";
    public static String LISTA_FICHEROS_URL_NAME_SERVER = APP_PATH_FERIA+LISTA_FICHEROS_URL_PARAMS;
    public static String LISTA_FICHEROS_URL_NAME_LOCAL = SD_PATH_RECURSO+BARRA+LISTA_FICHEROS_FILE_NAME_SERVER;
    public static String LISTA_FICHEROS_URL_NAME_LOCAL_NUEVO = SD_PATH_RECURSO+BARRA + LISTA_FICHEROS_FILE_NAME_SERVER_NUEVO;

    public static final String EXTENSION_JSON = ".json";
    public static final byte NUMFICHEROS_CONFIG =2;

    public static String  SenderId  	    	 =    "YOUR_SENDER_ID";
    public static String  HubName 	    	     =    "YOUR_HUB_NAME";
    public static String  HubListenConnectionString = "Endpoint=sb://YOUR_NAMESPACE.servicebus.windows.net/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";


    public static final String WA_CATALOGO_MOVIL = "https://servidor.example/waCatalogoMovil";
    /**
     * The exhibitor list and logo requests append WA_CATALOGO_MOVIL_PARAMS after the feria code,
     * whereas the company-sheet request ends at the code.
     */
    public static String EXPOSITORES_URL_SERVICIO_JSON = WA_CATALOGO_MOVIL+Comunes.WA_CATALOGO_MOVIL_PETICION_EXPOSITORES+CODIGO_FERIA+Comunes.WA_CATALOGO_MOVIL_PARAMS;
    public static String EXPOSITORES_LOGO_URL_SERVICIO_JSON =  WA_CATALOGO_MOVIL+Comunes.WA_CATALOGO_MOVIL_PETICION_EXPOSITORES_IMAGENES+CODIGO_FERIA+Comunes.WA_CATALOGO_MOVIL_PARAMS;
    public static String EXPOSITORES_FICHAS_URL_SERVICIO_JSON =   WA_CATALOGO_MOVIL+Comunes.WA_CATALOGO_MOVIL_PETICION_FICHA_EMPRESA+CODIGO_FERIA;
    public static String LOG_ERROR_COMPROBACION_FICHEROS_WS =  WA_CATALOGO_MOVIL+"/wsListaExpositores.svc/RegistrarLog?";
    public static String LOG_ERROR_COMPROBACION_FICHEROS_WS_DESA =  WA_CATALOGO_MOVIL+"/wsListaExpositores.svc/RegistrarLog?";


    // 	Constantes para paths en Assets
    public static final String RAIZ_ASSETS = "file:///android_asset";
    public static final String EXPOSITORES_XML = "expositores.xml";
    public static final String EXPOSITORES_LOGO_XML = "expositores_logo.xml";
    public static final String EXPOSITORES_FICHAS_XML = "expositores_fichas.xml";


    // Constantes para los parametros de los URL´s
    public static final String WA_CATALOGO_MOVIL_PETICION_EXPOSITORES = "/wsListaExpositores.svc/ObtenerExpositores?Feria=";
    public static final String WA_CATALOGO_MOVIL_PETICION_FICHA_EMPRESA = "/wsListaExpositores.svc/GetFichasEmpresas?Feria=";
    public static final String WA_CATALOGO_MOVIL_PETICION_EXPOSITORES_IMAGENES = "/wsListaExpositores.svc/ObtenerExpositoresImagenes?Feria=";
    public static final String WA_CATALOGO_MOVIL_PETICION_RECURSO = "/getrecurso.ashx?Feria=";
    public static final String WA_CATALOGO_MOVIL_PARAMS = "&tipoBusqueda=TODO&numEmpresas=9999999";


    /**
     * Maps each file type to a one-letter code returned by getTipo; Recurso's R is the same value
     * sent as Tipo in the resource request parameters.
     */
    public enum TipoFichero{
        Imagen("I"),
        Recurso("R"),
        Xml("X");

        private String tipo;

        private TipoFichero(String pTipo){
            tipo = pTipo;
        }

        public String getTipo(){
            return tipo;
        }
    };

    //----CONSTANTES XML----//
    public static final String ATRIBUTO_ID_XML_CONFIGURACION = "id";
    public static final String ATRIBUTO_NOMBRE_XML_LISTA_FICHEROS = "nombre";
    public static final String ATRIBUTO_TIPO_XML_LISTA_FICHEROS = "tipo";
    public static final String ATRIBUTO_TAMANIO_XML_LISTA_FICHEROS = "tam";
    public static final String ATRIBUTO_VERSION_XML_LISTA_FICHEROS = "ver";
    public static final String ATRIBUTO_F_XML_LISTA_FICHEROS = "f";
    public static final String ATRIBUTO_VALOR_XML_CONFIGURACION = "v";
    public static final String ATRIBUTO_DESCRIPCION_XML_CONFIGURACION = "d";
    public static final String ATRIBUTO_P_XML_CONFIGURACION = "p";



    //----FIN CONSTANTES XML----//

    public static ArrayList<ListaFicherosRow> listaFicherosPendientes = new ArrayList<ListaFicherosRow>();

    public static final String FECHA_VERSION_ID ="Fecha_Version";
    public static final String FECHA_VERSION ="Fecha Versión";


    //Constantes de estado durante la actualización
    public static final String ESTADO_INICIADO = "Iniciado";
    public static final String ESTADO_ERROR = "Error";
    public static final String ESTADO_OK = "Ok";
    public static final String ERROR_SD = "Error de lectura en la SD";
    public static final String ERROR_GENERICO = "Se ha producido un error no esperado";

    //Constantes de Encoding
    public static final String ENCODING_88591 = "ISO-8859-1";
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final String ENCODING_NO = "";


    /**
     * Builds the row from the arguments, stamps it with the current CODIGO_FERIA instead of taking
     * a code parameter, and opens the adapter just for this insert, closing it afterwards, so
     * callers need not hold it open.
     */
    public static void guardaDatosActualizacion(DatosAdapter db, String fecha, String estado,String ruta, String actPendiente,String assetsCopiado){

        DatosActualizacionRow row = new DatosActualizacionRow();
        row.setFecha(fecha);
        row.setEstado(estado);
        row.setRuta(ruta);
        row.setActPendiente(actPendiente);
        row.setAssetsCopiado(assetsCopiado);
        row.setCodigoFeria(CODIGO_FERIA);

        db.open();
        db.insertRowDatosActualizacion(row);
        db.close();

    }

    /**
     * Formats the current local time as day/month/year hour:minute:second with two-digit fields.
     * Calendar.MONTH counts from 0, hence the +1: index 2 becomes 3 and then "03". The year is
     * also passed with 2 positions, which leaves a four-digit year unchanged.
     */
    public static String obtenerFechaActual(){
        Calendar cal = Calendar.getInstance();

        return rellenaCerosIzquierda(cal.get(Calendar.DAY_OF_MONTH),2)+ BARRA + rellenaCerosIzquierda(cal.get(Calendar.MONTH)+1,2)+BARRA+rellenaCerosIzquierda(cal.get(Calendar.YEAR),2)+" "+
                rellenaCerosIzquierda(cal.get(Calendar.HOUR_OF_DAY),2)+":"+rellenaCerosIzquierda(cal.get(Calendar.MINUTE),2)+":"+rellenaCerosIzquierda(cal.get(Calendar.SECOND),2);

    }

    /**
     * Prepends zeros until the text reaches posiciones characters and never truncates: (7,2) gives
     * "07", while (123,2) stays "123". For negatives the zeros go before the sign, so (-5,3) gives
     * "0-5"; posiciones of 0 or less returns the plain number.
     */
    public static String rellenaCerosIzquierda(final int num,int posiciones){
        String cad = String.valueOf(num);

        while (cad.length()<posiciones)
            cad = "0"+cad;

        return cad;

    }

    /**
     * Clears the pending flag and download counters before a new run; totalFicherosDescargar and
     * errorUltimaActualizacion keep their values.
     */
    public static void resetDatosActualizacion(){

        actualizacionPendiente=false;
        numFichDescargados=0;
        tamFichDescargados=0;

    }

    public static void resetDatosObtenerRuta(){
        numFichProcesadosAssets = 0;
        totalFicherosAssets = 0;
    }

    /**
     * Recomputes every CODIGO_FERIA-dependent field in dependency order: CATALOGO_DIR before
     * APP_PATH, APP_PATH before its subfolders, SD_PATH_RECURSO before the local file names, and
     * APP_PATH_FERIA before the server URLs. Moving one of these lines above a field it reads
     * would build it from the previous code's value.
     */
    public static void updateVariables(){
        CATALOGO_DIR = FERIAS_FOLDER+CODIGO_FERIA;
        CATALOGO_DIR_SD = PELNEFEN_FOLDER+CODIGO_FERIA;

        APP_PATH = RAIZ_ASSETS + BARRA + CATALOGO_DIR;
        APP_PATH_IMG = APP_PATH + BARRA +IMG;
        APP_PATH_RECURSO = APP_PATH + BARRA +RECURSO;
        APP_PATH_XML = APP_PATH + BARRA +XML;

        SD_PATH_IMG = SD_PATH + BARRA + CATALOGO_DIR_SD +BARRA+IMG;
        SD_PATH_RECURSO = SD_PATH + BARRA + CATALOGO_DIR_SD +BARRA+RECURSO;
        SD_PATH_XML = SD_PATH + BARRA+ CATALOGO_DIR_SD+BARRA+XML;

        ASSETS_PATH_IMG = FERIAS_FOLDER+CODIGO_FERIA+BARRA+IMG;
        ASSETS_PATH_RECURSO = FERIAS_FOLDER+CODIGO_FERIA+BARRA+RECURSO;
        ASSETS_PATH_XML = FERIAS_FOLDER+CODIGO_FERIA+BARRA+XML;


        // Must come before the configuration and file-list server URLs below, which are built by
        // appending parameters to it.
        APP_PATH_FERIA = WA_CATALOGO_MOVIL+WA_CATALOGO_MOVIL_PETICION_RECURSO+CODIGO_FERIA;

        CONFIGURACION_URL_NAME_SERVER = APP_PATH_FERIA+CONFIGURACION_URL_PARAMS;

        CONFIGURACION_URL_NAME_LOCAL = SD_PATH_RECURSO+BARRA + CONFIGURACION_FILE_NAME_SERVER;
        CONFIGURACION_URL_NAME_LOCAL_NUEVO = SD_PATH_RECURSO+BARRA + CONFIGURACION_FILE_NAME_SERVER_NUEVO;

        LISTA_FICHEROS_URL_NAME_SERVER = APP_PATH_FERIA+LISTA_FICHEROS_URL_PARAMS;
        LISTA_FICHEROS_URL_NAME_LOCAL = SD_PATH_RECURSO+BARRA+LISTA_FICHEROS_FILE_NAME_SERVER;
        LISTA_FICHEROS_URL_NAME_LOCAL_NUEVO = SD_PATH_RECURSO+BARRA + LISTA_FICHEROS_FILE_NAME_SERVER_NUEVO;


        // These three depend only on constants and CODIGO_FERIA, so their place in the sequence
        // does not affect the result.
        EXPOSITORES_URL_SERVICIO_JSON = WA_CATALOGO_MOVIL+WA_CATALOGO_MOVIL_PETICION_EXPOSITORES+CODIGO_FERIA+WA_CATALOGO_MOVIL_PARAMS;
        EXPOSITORES_LOGO_URL_SERVICIO_JSON =  WA_CATALOGO_MOVIL+WA_CATALOGO_MOVIL_PETICION_EXPOSITORES_IMAGENES+CODIGO_FERIA+WA_CATALOGO_MOVIL_PARAMS;
        EXPOSITORES_FICHAS_URL_SERVICIO_JSON =   WA_CATALOGO_MOVIL+WA_CATALOGO_MOVIL_PETICION_FICHA_EMPRESA+CODIGO_FERIA;

    }

}
