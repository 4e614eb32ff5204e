/*
 * Holds the acceptance screen's state: the ride, the driver's note as LiveData, and the three
 * callbacks the host sets. updateData stores the ride. carregarRota gives a RecyclerView an
 * adapter that lists the route stops one per line. aceitar, rejeitar and fechar each forward to
 * the matching callback, so the setters must run before any of them is called.
 */
package br.com.dorvorix.taxi.drivermachine.taxista.ui.aceite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorvorix.taxi.drivermachine.obj.CorridaObj;
import br.com.dorvorix.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;

import java.io.Serializable;

public class AceiteViewModel extends ViewModel {

    /**
     * Read when the driver accepts or rejects; the same text goes out as the note on accept and as
     * the reason on reject.
     */
    public final MutableLiveData<String> observacao = new MutableLiveData<>();

    private CorridaObj corrida;

    private OnAceitarCallback onAceitarCallback;
    private OnFinishCallback onFinishCallback;
    private OnRejeitarCallback onRejeitarCallback;

    public void updateData(Context context, Serializable serializableExtra, TipoCorridaEnum tipoCorrida, boolean rejeitarIgnoradas) {
        // The cast throws ClassCastException if the extra is some other Serializable, while null
        // passes and leaves corrida null.
        this.corrida = (CorridaObj) serializableExtra;
    }

    public void carregarRota(Context context, RecyclerView rvRota) {
        rvRota.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reads corrida on every count and bind rather than copying the list, so it
        // always reflects the ride currently stored.
        rvRota.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(corrida.rota.get(position));
            }

            @Override
            public int getItemCount() {
                // A null ride gives zero rows, so binding only happens once corrida is set; a
                // two-stop route gives two rows.
                return corrida == null ? 0 : corrida.rota.size();
            }
        });
    }

    public void aceitar() {
        // Requires a ride and the accept callback to be set; the two flags come from the ride, not
        // from anything on the screen.
        onAceitarCallback.onAceitar(observacao.getValue(), corrida.mostrarDestinoMotorista, corrida.avisarPassageiroRetorno);
    }

    public void rejeitar() {
        // The note doubles as the rejection reason and is null if no value was ever set.
        onRejeitarCallback.onRejeitar(observacao.getValue());
    }

    public void fechar() {
        onFinishCallback.onFinish();
    }

    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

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
