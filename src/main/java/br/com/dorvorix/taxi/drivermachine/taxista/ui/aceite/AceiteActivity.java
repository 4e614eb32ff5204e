/*
 * Hosts AceiteFragment over the whole window, building it from the launching Intent's ride type,
 * serialized ride and reject-ignored flag. The activity registers itself for the fragment's three
 * callbacks and finishes on each one. Accept returns RESULT_OK with the note and the ride's two
 * flags, reject returns RESULT_CANCELED with the reason, and close finishes without setting a
 * result.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AceiteActivity extends FragmentActivity implements AceiteFragment.OnAceitarCallback, AceiteFragment.OnRejeitarCallback, AceiteFragment.OnFinishCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras default to type 0 and rejeitarIgnoradas false, and a missing ride extra
        // arrives as null.
        AceiteFragment fragment = AceiteFragment.newInstance(intent.getIntExtra(AceiteFragment.INTENT_TIPO_CORRIDA, 0),
                intent.getSerializableExtra(Intent.EXTRA_INTENT), intent.getBooleanExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, false));
        fragment.setOnAceitarCallback(this);
        fragment.setOnRejeitarCallback(this);
        fragment.setOnFinishCallback(this);
        // android.R.id.content places the fragment in the window's content root, so the activity
        // needs no layout of its own.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void onAceitar(String observacao, boolean mostrarDestinoMotorista, boolean avisarPassageiroRetorno) {
        // These extra keys are what callers read back from the result Intent.
        setResult(RESULT_OK, new Intent().putExtra("observacao", observacao)
                .putExtra("mostrarDestinoMotorista", mostrarDestinoMotorista).putExtra("avisarPassageiroRetorno", avisarPassageiroRetorno));
        finish();
    }

    @Override
    public void onRejeitar(String motivoRejeicao) {
        setResult(RESULT_CANCELED, new Intent().putExtra("motivoRejeicao", motivoRejeicao));
        finish();
    }

    @Override
    public void onFinish() {
        finish();
    }
}
