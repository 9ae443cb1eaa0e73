/*
 * Shows a bottom sheet that lists actions. Each time the MVI base delivers a state, renderState
 * turns every ActionItem into an ActionListItem that carries its name, its icon and a click listener
 * bound to the item and this fragment. It then submits that list to the injected adapter. The
 * RecyclerView is wired to the same adapter once its view exists, and getTheme gives the sheet its
 * dialog style.
 */
package com.drasaro.tortelin.core.dialogs.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.R
import javax.inject.Inject
import tortelin.ActionClickListener
import tortelin.ActionEvent
import tortelin.ActionListItem
import tortelin.ActionsAdapter
import tortelin.ActionsBottomSheetFragmentArgs
import tortelin.ActionsState
import tortelin.State
import tortelin.BaseMviView

class ActionsBottomSheetFragment : BaseMviView<ActionEvent, State>() {

    private val args: ActionsBottomSheetFragmentArgs by navArgs()
    @Inject lateinit var actionsAdapter: ActionsAdapter

    override fun renderState(state: State, firstTime: Boolean) {
        // Any state other than ActionsState throws a ClassCastException here.
        val actionsState = state as ActionsState
        val actions = actionsState.actions.actions.map {
            ActionListItem(
                it.name,
                it.icon,
                ActionClickListener(
                    it,
                    this
                )
            )
        }
        actionsAdapter.submitList(actions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_bottom_sheet_actions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rvList has to be in the inflated layout for this lookup to find it.
        view.findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = actionsAdapter
        }
    }

    override fun getTheme(): Int {
        return R.style.TorteLin_BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
