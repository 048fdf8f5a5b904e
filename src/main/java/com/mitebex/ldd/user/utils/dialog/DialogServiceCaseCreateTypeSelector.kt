/*
 * Shows a titled list of strings in a dialog, marks the currently selected row with a flag icon
 * and reports the row the user taps. Callers chain the setup: with() creates the dialog, ofProduct
 * or ofService sets the title, replaces the entries and clears the selection, selected marks an
 * entry, listen sets the callback and show adds the dialog. selected clamps against the entries
 * present at the time of the call, so it has to come after ofProduct or ofService, and calling
 * either of them afterwards resets the selection to -1.
 */
package com.mitebex.ldd.user.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mitebex.ldd.user.R
import com.mitebex.ldd.user.adapter.UnicoRecyAdapter
import com.mitebex.ldd.user.adapter.UnicoViewsHolder

class DialogServiceCaseCreateTypeSelector : DialogFragment() {
    /**
     * -1 means that no row shows the flag.
     */
    private var selectedIndex: Int = -1
    private var title: CharSequence? = null
    private val datas: ArrayList<String> = ArrayList()
    private var listener: IDialogServiceCaseCreateTypeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogNor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_service_case_create_type_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title
        requireView().findViewById<TextView>(R.id.dialog_sccts_tv_title).also {
            it.text = title
        }
        // Datas
        requireView().findViewById<RecyclerView>(R.id.dialog_sccts_rv_list).also {
            it.layoutManager = LinearLayoutManager(context)
        }

        requireView().findViewById<RecyclerView>(R.id.dialog_sccts_rv_list).also {
            // The adapter reads datas and selectedIndex at bind time, so the entries and the
            // selection must be set before the view is created.
            it.adapter = object : UnicoRecyAdapter<String>(context, datas, R.layout.item_dialog_service_case_create_type) {
                override fun convert(holder: UnicoViewsHolder?, item: String?, position: Int) {
                    holder?.setTvTxt(R.id.item_dialog_scct_tv_title, item ?: "")
                    holder?.getView<View>(R.id.item_dialog_scct_iv_flag)?.let {
                        // Only the row whose position equals selectedIndex shows the flag, and
                        // every other row is GONE.
                        it.visibility = if (selectedIndex == position) { View.VISIBLE } else { View.GONE }
                    }
                }
                override fun itemClickObtain(view: View?, item: String?, position: Int) {
                    // The tapped row is marked and redrawn, the listener gets the row view, its
                    // text and its index, and then the dialog closes.
                    selectedIndex = position
                    notifyDataSetChanged()
                    listener?.onDialogInput(view!!, item ?: "", position)
                    dismiss()
                }
            }
        }
    }

    /**
     * Clamps the index into the list's range: with 3 entries, selected(5) gives 2 and selected(-4)
     * gives -1, and with no entries any index gives -1, because size - 1 is -1.
     */
    fun selected(index: Int): DialogServiceCaseCreateTypeSelector {
        selectedIndex = when {
            index < 0 -> -1
            index >= datas.size -> datas.size - 1
            else -> index
        }
        return this
    }

    fun ofProduct(types: ArrayList<String>): DialogServiceCaseCreateTypeSelector {
        title = "产品类型"
        selectedIndex = -1
        // The elements of types are copied into datas, so later changes to the caller's list do
        // not reach the dialog.
        if (!datas.isNullOrEmpty())datas.clear()
        datas.addAll(types)
        return this
    }

    /**
     * Same as ofProduct, differing only in the title.
     */
    fun ofService(types: ArrayList<String>): DialogServiceCaseCreateTypeSelector {
        title = "业务类型"
        selectedIndex = -1
        if (!datas.isNullOrEmpty())datas.clear()
        datas.addAll(types)
        return this
    }

    fun listen(listener: IDialogServiceCaseCreateTypeListener): DialogServiceCaseCreateTypeSelector {
        this.listener = listener
        return this
    }

    fun show(fm: FragmentManager) {
        show(fm, "DialogServiceCaseCreateTypeSelector")
    }

    companion object {
        fun with(): DialogServiceCaseCreateTypeSelector {
            return DialogServiceCaseCreateTypeSelector()
        }
    }
}
