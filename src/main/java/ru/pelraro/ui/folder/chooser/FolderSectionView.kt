/*
 * Shows the active account's header, its folders and an optional footer view in one RecyclerView.
 * onCreateView reads the account and the open folder id from CommonDataManager, then starts a
 * LoadFoldersUseCase whose listener replaces the adapter's folders on every load. onDestroyView
 * releases that use case and drops the footer, and onDetach empties the folders. Folder rows are
 * bound with the given click listener, and selectFolder passes only a folder's id on to
 * FoldersFragmentListener.
 */
package ru.pelraro.ui.folder.chooser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.usecase.LoadFoldersUseCase
import ru.pelraro.logic.usecase.RefreshResult
import ru.pelraro.ui.FoldersFragmentListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersHolder
import ru.pelraro.ui.fragments.adapter.folders.holders.HeaderHolder

/**
 * The folder list of the folders drawer: the account's header, its folders (loaded from the
 * server and kept up to date, the open one marked) and below them the list the drawer adds (its
 * app-wall ads). A folder picked in it is opened by the host.
 */
class FolderSectionView(
    private val navDrawerResolver: NavDrawerResolver,
    private val fragment: Fragment,
    private val foldersListener: FoldersFragmentListener,
    private val folderClickListener: BaseFoldersHolder.OnFolderClickListener,
    private val headerClickListener: HeaderHolder.HeaderClickListener,
    private val accessor: InteractorAccessor
) {
    private val adapter = FoldersAdapter()
    /**
     * Set in onCreateView, then released and cleared in onDestroyView.
     */
    private var useCase: LoadFoldersUseCase? = null

    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    fun attachMyTargetList(listView: ListView) {
        // The footer setter redraws the list, adding or removing the last row.
        adapter.footer = listView
    }

    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = adapter

    /**
     * Starts loading the folders of the active account.
     */
    fun onCreateView() {
        val dataManager = CommonDataManager.getInstance(fragment.requireContext())
        // as? gives null when the activity does not provide the delegate, and that null goes into
        // the holder as it is.
        val errorDelegate = (fragment.activity as? AccessibilityErrorDelegateProvider)?.getAccessibilityErrorDelegate()
        adapter.login = dataManager.getActiveAccount()
        // Read once here: the marked folder follows later changes only when onCreateView runs
        // again.
        adapter.selectedFolderId = dataManager.activeContext.folderId
        // Kept in useCase so that onDestroyView can release the same instance that was started
        // here.
        useCase = dataManager.loadFolders(AccessCallBackHolder(errorDelegate, null), true, null).also {
            it.load(object : LoadFoldersUseCase.Listener {
                override fun onFoldersLoaded(folders: List<MailBoxFolder>) {
                    // Each load replaces the whole list with the new folders wrapped as entries.
                    adapter.setFolders(folders.map { folder -> MailBoxFolderEntry(folder) })
                }

                // Refresh results leave the list as it is.
                override fun onRefreshResult(result: RefreshResult) = Unit
            })
        }
    }

    /**
     * The picked folder is opened by the host.
     */
    fun selectFolder(folder: MailBoxFolderEntry) {
        foldersListener.onFolderSelected(folder.id)
    }

    fun onDestroyView() {
        // Release first, then drop the reference and the footer view, so the adapter keeps no view
        // of the torn-down layout.
        useCase?.release()
        useCase = null
        adapter.footer = null
    }

    fun onDetach() {
        // The header row stays, and so does the footer if one is still set.
        adapter.setFolders(emptyList())
    }

    private inner class FoldersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var folders: List<MailBoxFolderEntry> = emptyList()
        var login: String? = null
        var selectedFolderId: Long = -1
        var footer: View? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        fun setFolders(newFolders: List<MailBoxFolderEntry>) {
            folders = newFolders
            notifyDataSetChanged()
        }

        /**
         * One header row, then the folders, then the footer if set: 3 folders and a footer give 5
         * rows, and without the footer 4.
         */
        override fun getItemCount(): Int = 1 + folders.size + if (footer != null) 1 else 0

        /**
         * With 3 folders, position 0 is the header, 1 to 3 are folders and 4 is the footer.
         */
        override fun getItemViewType(position: Int): Int = when {
            position == 0 -> TYPE_HEADER
            position <= folders.size -> TYPE_FOLDER
            else -> TYPE_FOOTER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The footer row gets an empty FrameLayout; the footer view is placed into it on bind.
            return when (viewType) {
                TYPE_HEADER -> HeaderHolder(inflater.inflate(R.layout.folders_header, parent, false))
                TYPE_FOLDER -> BaseFoldersHolder(inflater.inflate(R.layout.folder_item, parent, false))
                else -> object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderHolder -> holder.bind(login, headerClickListener)
                is BaseFoldersHolder -> {
                    // Minus one for the header row: position 1 shows folders[0].
                    val entry = folders[position - 1]
                    // Marked when its id equals the folder that was open when onCreateView ran.
                    holder.bind(entry, entry.id == selectedFolderId, folderClickListener)
                }
                else -> {
                    val container = holder.itemView as FrameLayout
                    // A recycled container may still hold an earlier view, so it is emptied first.
                    container.removeAllViews()
                    // A view may have only one parent, and addView throws on a view that already
                    // has one, so the footer is taken off its old parent first.
                    footer?.let { view ->
                        (view.parent as? ViewGroup)?.removeView(view)
                        container.addView(view)
                    }
                }
            }
        }
    }

    /**
     * The view types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_FOLDER = 1
        const val TYPE_FOOTER = 2
    }
}
