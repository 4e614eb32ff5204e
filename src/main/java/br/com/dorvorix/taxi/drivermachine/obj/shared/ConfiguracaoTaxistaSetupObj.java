/*
 * Reads the driver setup's waiting time from a private SharedPreferences file, leaving it null
 * when the key was never stored.
 */
package br.com.dorvorix.taxi.drivermachine.obj.shared;

import android.content.Context;

public class ConfiguracaoTaxistaSetupObj {

    private Integer tempo_espera;

    public static ConfiguracaoTaxistaSetupObj carregar(Context context) {
        ConfiguracaoTaxistaSetupObj obj = new ConfiguracaoTaxistaSetupObj();
        // Reading through getAll() keeps a missing key as null instead of taking getInt's default;
        // a value stored under another type fails the cast with ClassCastException.
        obj.tempo_espera = (Integer) context.getSharedPreferences("ConfiguracaoTaxistaSetupObj", Context.MODE_PRIVATE).getAll().get("tempo_espera");
        return obj;
    }

    public Integer getTempo_espera() {
        return tempo_espera;
    }
}
