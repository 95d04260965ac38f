/*
 * Shows toneList as item_tone rows. Each bind writes the title and icon and sets two clicks: a row
 * tap passes the RingtoneItem to toneClick, and the set-as button passes the holder's position and
 * the item to setAsClick. Both listeners are lateinit and are read only when a click happens, so a
 * tap before they are assigned throws UninitializedPropertyAccessException.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ItemToneBindingImpl
import com.seldelia.emre.ringtones.R
import model.RingtoneItem

/** Shows the tones as item_tone rows; a row tap plays, its set-as button opens the set-as screen. */
class ToneListAdapter : RecyclerView.Adapter<ToneListAdapter.ToneViewHolder>() {
    @JvmField val toneList = ArrayList<RingtoneItem>()
    lateinit var toneClick: ToneClickListener
    lateinit var setAsClick: SetAsClickListener

    interface ToneClickListener {
        fun onToneClick(toneItem: RingtoneItem)
    }

    interface SetAsClickListener {
        fun onSetAsClick(position: Int, toneItem: RingtoneItem)
    }

    class ToneViewHolder(val binding: ItemToneBindingImpl) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ToneViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_tone, parent, false)
    )

    override fun onBindViewHolder(holder: ToneViewHolder, position: Int) {
        val item = toneList[position]
        holder.binding.toneTitle.text = item.title
        holder.binding.toneIcon.setImageResource(item.icon)
        holder.itemView.setOnClickListener { toneClick.onToneClick(item) }
        /**
         * The position is read at click time, so it follows moves made since binding. It is -1
         * (NO_POSITION) while the row is being removed.
         */
        holder.binding.btnSetAs.setOnClickListener { setAsClick.onSetAsClick(holder.adapterPosition, item) }
    }

    override fun getItemCount() = toneList.size
}
