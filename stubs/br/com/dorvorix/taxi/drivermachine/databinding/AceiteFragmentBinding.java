// Stand-in for the binding that data binding would generate from aceite_fragment.xml
package br.com.dorvorix.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorvorix.taxi.drivermachine.R;
import br.com.dorvorix.taxi.drivermachine.taxista.ui.aceite.AceiteViewModel;

public class AceiteFragmentBinding {

    private final View root;
    public final Button btnAceitar, btnRejeitar, btnFechar;
    public final EditText etObservacao;
    public final RecyclerView rvRota;

    public AceiteFragmentBinding(View root) {
        this.root = root;
        btnAceitar = root.findViewById(R.id.btn_aceitar);
        btnRejeitar = root.findViewById(R.id.btn_rejeitar);
        btnFechar = root.findViewById(R.id.btn_fechar);
        etObservacao = root.findViewById(R.id.et_observacao);
        rvRota = root.findViewById(R.id.rv_rota);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Empty here, whereas a generated binding keeps the owner so the LiveData used in its layout
     * is observed.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    public void setViewmodel(AceiteViewModel viewmodel) {
        btnAceitar.setOnClickListener(v -> {
            viewmodel.observacao.setValue(etObservacao.getText().toString());
            viewmodel.aceitar();
        });
        btnRejeitar.setOnClickListener(v -> {
            viewmodel.observacao.setValue(etObservacao.getText().toString());
            viewmodel.rejeitar();
        });
        btnFechar.setOnClickListener(v -> viewmodel.fechar());
    }
}
