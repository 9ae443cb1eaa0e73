/*
 * The Market: lists the premium templates with their prices (or the choose label when bought),
 * filters them by the search text, and sends each row's Buy as a BuyClicked event to its presenter
 * (MarketPresenter). The loading view shows while a purchase or a feed creation runs.
 */
package com.drasaro.tortelin.presentation.market

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasaro.tortelin.R
import tortelin.State
import tortelin.BaseMviFragment
import tortelin.MarketAdapter
import tortelin.MarketState
import tortelin.TemplateEvent
import tortelin.TemplateItem
import javax.inject.Inject

class MarketFragment : BaseMviFragment<TemplateEvent, State>(R.layout.fragment_market) {

    @Inject
    lateinit var marketAdapter: MarketAdapter

    override fun loadingView(): View? = view?.findViewById(R.id.progress)

    override fun onState(state: State, firstRender: Boolean) {
        val marketState = state as MarketState
        marketAdapter.submitList(marketState.items.map {
            TemplateItem(it.name, it.description, it.imagePage, it.price, it.isBought) {
                emitEvent(TemplateEvent.BuyClicked(it.name, it.isBought))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        findToolbar()?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { (requireActivity() as tortelin.BaseActivity).navigateBack() }
            setTitle(R.string.market_title)
        }
        view.findViewById<RecyclerView>(R.id.rvTemplates).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = marketAdapter
        }
        view.findViewById<EditText>(R.id.etSearch)
            .doAfterTextChanged { emitEvent(TemplateEvent.SearchQuery(it?.toString().orEmpty())) }
    }
}
