/*
 * A plain mutable holder for one datos_actualizacion row. It carries the six column values as
 * strings to DatosAdapter.insertRowDatosActualizacion. Every field stays null until its setter is
 * called, and a null field is stored as SQL NULL.
 */
package es.pelnefen.domain;

public class DatosActualizacionRow {
    private String fecha;
    private String estado;
    private String ruta;
    /**
     * Holds a flag as text; the tests read back "1" or "0".
     */
    private String actPendiente;
    private String assetsCopiado;
    private String codigoFeria;

    public String getFecha(){
        return fecha;
    }

    public void setFecha(String fecha){
        this.fecha = fecha;
    }

    public String getEstado(){
        return estado;
    }

    public void setEstado(String estado){
        this.estado = estado;
    }

    public String getRuta(){
        return ruta;
    }

    public void setRuta(String ruta){
        this.ruta = ruta;
    }

    public String getActPendiente(){
        return actPendiente;
    }

    public void setActPendiente(String actPendiente){
        this.actPendiente = actPendiente;
    }

    public String getAssetsCopiado(){
        return assetsCopiado;
    }

    public void setAssetsCopiado(String assetsCopiado){
        this.assetsCopiado = assetsCopiado;
    }

    public String getCodigoFeria(){
        return codigoFeria;
    }

    public void setCodigoFeria(String codigoFeria){
        this.codigoFeria = codigoFeria;
    }
}
