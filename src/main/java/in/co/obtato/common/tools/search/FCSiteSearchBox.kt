/*
 * Collects a search term in a dialog and hands it to a results screen through the shared
 * FCSearchData object. onCreateView inflates the layout, binds the views and wires the button. The
 * click handler then stores the text, and if it has at least two characters it loads the results
 * fragment by class name and dismisses the dialog; otherwise it shows an error.
 */
package `in`.co.obtato.common.tools.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCSiteSearchBox : DialogFragment() {
    private lateinit var activity: MainActivity
    private lateinit var searchView: EditText
    private lateinit var searchButton: Button
    private lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout file for the dialog
        val rootView =  inflater.inflate(R.layout.fc_site_search_box_layout, container, false)

        // The cast throws ClassCastException if the dialog is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity

        // Set title of dialog
        dialog?.setTitle("Search")

        searchView = rootView.findViewById(R.id.searchView)
        searchButton = rootView.findViewById(R.id.searchButton)
        errorText = rootView.findViewById(R.id.errorView)


        searchButton.setOnClickListener(SearchButtonClicker())
        return rootView
    }

    private inner class SearchButtonClicker : View.OnClickListener {
        override fun onClick(v: View) {
            FCSearchData.searchTerm = searchView.text.toString()
            // A one-character term such as "a" fails this check, and so does an empty one.
            if(FCSearchData.searchTerm.length > 1) {
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.search.FCSiteSearchResultFragment")
                this@FCSiteSearchBox.dismiss()
            }
            else {
                errorText.visibility = View.VISIBLE
                errorText.text = "Invalid Search Term"
            }
        }
    }
}
