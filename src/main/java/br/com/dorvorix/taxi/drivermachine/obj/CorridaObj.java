/*
 * Ride data carried as a Serializable Intent extra: the route stops plus two flags that are
 * returned when the ride is accepted.
 */
package br.com.dorvorix.taxi.drivermachine.obj;

import java.io.Serializable;
import java.util.List;

public class CorridaObj implements Serializable {

    public List<String> rota;
    public boolean mostrarDestinoMotorista;
    public boolean avisarPassageiroRetorno;
}
