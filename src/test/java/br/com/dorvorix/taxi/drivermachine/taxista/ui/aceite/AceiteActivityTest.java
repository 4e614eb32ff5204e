/*
 * Robolectric tests that launch AceiteActivity and drive its fragment through view ids: the route
 * list, the note field and the accept, reject and close buttons. iniciar builds a two-stop ride
 * with mostrarDestinoMotorista true and returns the accept button. clicar types a note, clicks a
 * button, checks that the activity is finishing and returns its result Intent.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.ui.aceite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dorvorix.taxi.drivermachine.R;
import br.com.dorvorix.taxi.drivermachine.obj.CorridaObj;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AceiteActivityTest {

    private AceiteActivity activity;

    private TextView iniciar(boolean comCorrida, boolean rejeitarIgnoradas) {
        CorridaObj corrida = new CorridaObj();
        corrida.rota = Arrays.asList("Rua A", "Rua B");
        corrida.mostrarDestinoMotorista = true;
        // setup() takes the activity through create, start and resume so the fragment's views
        // exist; passing null for the ride exercises the no-ride path.
        activity = Robolectric.buildActivity(AceiteActivity.class, new Intent().putExtra(Intent.EXTRA_INTENT, comCorrida ? corrida : null)
                .putExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas)).setup().get();
        return activity.findViewById(R.id.btn_aceitar);
    }

    private Intent clicar(int id) {
        iniciar(true, false);
        ((TextView) activity.findViewById(R.id.et_observacao)).setText("longe");
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void mostraCadaParadaEmOrdem() {
        iniciar(true, false);
        // Child 1 is the second stop, which shows the adapter keeps the order of rota.
        assertEquals("Rua B", ((TextView) ((ViewGroup) activity.findViewById(R.id.rv_rota)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aceitarDevolveObservacaoEFlags() {
        Intent resultado = clicar(R.id.btn_aceitar);
        assertEquals(AceiteActivity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("longe", resultado.getStringExtra("observacao"));
        assertTrue(resultado.getBooleanExtra("mostrarDestinoMotorista", false));
        // The default of true makes this fail if the extra is missing, so it proves false was
        // written.
        assertFalse(resultado.getBooleanExtra("avisarPassageiroRetorno", true));
    }

    @Test
    public void rejeitarDevolveOMotivo() {
        assertEquals("longe", clicar(R.id.btn_rejeitar).getStringExtra("motivoRejeicao"));
    }

    @Test
    public void fecharTermina() {
        clicar(R.id.btn_fechar);
    }

    @Test
    public void contaOTempoDeEsperaSoQuandoDefinido() {
        TextView btnAceitar = iniciar(true, true);
        // With no tempo_espera stored, 15 seconds pass and no countdown appears on the button.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("Aceitar", btnAceitar.getText().toString());

        // commit() writes synchronously, so the next launch reads 2 through
        // ConfiguracaoTaxistaSetupObj.
        RuntimeEnvironment.getApplication().getSharedPreferences("ConfiguracaoTaxistaSetupObj", AceiteActivity.MODE_PRIVATE).edit().putInt("tempo_espera", 2).commit();
        btnAceitar = iniciar(true, true);
        // After 1, 2 and 3 idle seconds the button reads (2), (1) and (0), and the activity is
        // finishing only at the last step.
        for (int segundos = 2; segundos >= 0; segundos--) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("Aceitar (" + segundos + ")", btnAceitar.getText().toString());
            assertEquals(segundos == 0, activity.isFinishing());
        }
    }

    @Test
    public void semCorridaOFragmentSaiEAActivityTermina() {
        iniciar(false, false);
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
