/*
 * Shows a ride offer to be accepted or rejected and, when asked to reject ignored offers, counts
 * down on the accept button and removes itself at the end. newInstance packs the offer into the
 * arguments, and onCreateView reads them back. onActivityCreated passes them to AceiteViewModel,
 * registers this fragment as the view model's callbacks and starts the countdown. Accept and
 * reject events from the view model remove the fragment and forward to the host's callbacks, while
 * finish only forwards. The countdown runs on a main-looper Handler.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.dorvorix.taxi.drivermachine.R;
import br.com.dorvorix.taxi.drivermachine.databinding.AceiteFragmentBinding;
import br.com.dorvorix.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;
import br.com.dorvorix.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.dorvorix.taxi.drivermachine.util.CrashUtil;
import br.com.dorvorix.taxi.drivermachine.util.Util;

import java.io.Serializable;

public class AceiteFragment extends Fragment implements AceiteViewModel.OnRejeitarCallback, AceiteViewModel.OnFinishCallback, AceiteViewModel.OnAceitarCallback {

    public final static String INTENT_TIPO_CORRIDA = "br.com.dorvorix.drivermachine.tipo.corridas";
    public final static String INTENT_REJEITAR_IGNORADAS = "br.com.dorvorix.drivermachine.tipo.rejeitarignoradas";

    /**
     * Static, so a wait time loaded from configuration replaces the default of 10 for every later
     * instance too.
     */
    private static Integer SEGUNDOS_RESTANTES = 10;

    /**
     * Read by each posted runnable; once false, the chain of delayed posts ends.
     */
    private boolean contandoSegundosRestantes = false;
    private int segundosRestantes;

    /**
     * Values go into the arguments bundle so the fragment can read them again if it is recreated;
     * the offer is stored under Intent.EXTRA_INTENT.
     */
    public static AceiteFragment newInstance(int tipoCorridaID, Serializable intentExtra, boolean rejeitarIgnoradas) {
        Bundle args = new Bundle();
        args.putBoolean(INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        args.putInt(INTENT_TIPO_CORRIDA, tipoCorridaID);
        args.putSerializable(Intent.EXTRA_INTENT, intentExtra);

        AceiteFragment fragment = new AceiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AceiteFragmentBinding binding;

    private AceiteViewModel mViewModel;
    private TipoCorridaEnum tipoCorrida;
    private boolean rejeitarIgnoradas;
    private Serializable serializableExtra;

    private OnAceitarCallback onAceitarCallback;
    private OnFinishCallback onFinishCallback;
    private OnRejeitarCallback onRejeitarCallback;

    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // ID 0 is used when the argument is missing.
        this.tipoCorrida = TipoCorridaEnum.getEnumFromID(getArguments().getInt(INTENT_TIPO_CORRIDA, 0));
        this.serializableExtra = getArguments().getSerializable(Intent.EXTRA_INTENT);
        this.rejeitarIgnoradas = getArguments().getBoolean(INTENT_REJEITAR_IGNORADAS, false);

        // With no offer the fragment removes itself and tells the host it finished, but it still
        // goes on to inflate and return its view.
        if (serializableExtra == null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            onFinishCallback.onFinish();
        }

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.aceite_fragment,
                container,
                false);

        // Scoped to this fragment, so the view model lives as long as it does.
        mViewModel = new ViewModelProvider(this).get(AceiteViewModel.class);

        binding.setViewmodel(mViewModel);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created once on the main looper so the posted runnables can update views.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());

        mViewModel.updateData(getContext(), serializableExtra, tipoCorrida, rejeitarIgnoradas);
        mViewModel.carregarRota(getContext(), binding.rvRota);

        mViewModel.setOnFinishCallback(this);
        mViewModel.setOnAceitarCallback(this);
        mViewModel.setOnRejeitarCallback(this);

        ConfiguracaoTaxistaSetupObj configuracaoTaxistaSetupObj
                = ConfiguracaoTaxistaSetupObj.carregar(getContext());

        if (rejeitarIgnoradas) {
            // The countdown runs only when rejeitarIgnoradas is set and Util.ehVazio reports the
            // text form of the wait time as not empty.
            if (!Util.ehVazio(String.valueOf(configuracaoTaxistaSetupObj.getTempo_espera()))) {
                SEGUNDOS_RESTANTES = configuracaoTaxistaSetupObj.getTempo_espera();
                segundosRestantes = SEGUNDOS_RESTANTES;
                contandoSegundosRestantes = true;
                contarTempoAceite();
            }
        }
    }

    // Counts down once per second on the accept button and closes the fragment when time runs out
    private void contarTempoAceite() {
        // Each call posts a single runnable one second later, which calls back in to schedule the
        // next, so only one tick is pending at a time.
        if (contandoSegundosRestantes) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contandoSegundosRestantes && isAdded()) {
                        // Shows the current value, then decrements it: with a wait of 3 the button
                        // reads 3, 2, 1, 0 over four seconds, the count reaches -1 and the
                        // fragment is removed.
                        binding.btnAceitar.setText(
                                Util.getDynamicString(getContext(),
                                        R.string.aceitar_corrida_tempo,
                                        new Object[]{segundosRestantes--}
                                )
                        );
                        contandoSegundosRestantes = segundosRestantes >= 0;

                        if (contandoSegundosRestantes) {
                            contarTempoAceite();
                        } else {
                            try {
                                // The removal is inside the try because committing after the
                                // activity's state is saved throws IllegalStateException; that
                                // case is logged instead of crashing.
                                serializableExtra = null;
                                getActivity().getSupportFragmentManager().beginTransaction().remove(AceiteFragment.this).commit();
                                onFinishCallback.onFinish();
                            } catch (IllegalStateException e) {
                                CrashUtil.logException(e);
                            }
                        }
                    } else {
                        // A stopped count or a fragment no longer added ends the chain with no
                        // further posts.
                        contandoSegundosRestantes = false;
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onAceitar(String observacao, boolean mostrarDestinoMotorista, boolean avisarPassageiroRetorno) {
        // Removes the fragment first, then passes the driver's choices to the host.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onAceitarCallback.onAceitar(observacao, mostrarDestinoMotorista, avisarPassageiroRetorno);
    }

    @Override
    public void onFinish() {
        // Unlike accept and reject, this only forwards and does not remove the fragment.
        onFinishCallback.onFinish();
    }

    @Override
    public void onRejeitar(String motivoRejeicao) {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onRejeitarCallback.onRejeitar(motivoRejeicao);
    }

    /**
     * The callback fields are used without null checks, so the host must set each one before the
     * matching event can occur.
     */
    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    /**
     * Implemented by the host; they mirror the view model's callbacks that this fragment
     * implements and relays.
     */
    public interface OnRejeitarCallback {
        void onRejeitar(String motivoRejeicao);
    }

    public interface OnAceitarCallback {
        void onAceitar(String observacao, boolean mostrarDestinoMotorista, boolean avisarPassageiroRetorno);
    }

    public interface OnFinishCallback {
        void onFinish();
    }
}
