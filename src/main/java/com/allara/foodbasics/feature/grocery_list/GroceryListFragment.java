package com.allara.foodbasics.feature.grocery_list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.App;

import app.databinding.RecyclerPairBinding;

import app.grocery.ClearListClickListener;
import app.grocery.FocusChangeListener;
import app.grocery.HiltBaseFragment;
import app.grocery.SearchResultsAdapter;
import app.grocery.StringSearchItem;

import app.ui.AnalyticsHelper;
import app.ui.JsonHelper;

import adapter.ItemListAdapter;

import drabezo.AppPreferences;

import decoration.DividerDecoration;

import config.AppConfigProvider;

import feature.flyer.navigation.FlyerProductCache;

import validation.InputChecker;

import com.allara.foodbasics.model.FlyerProduct;
import com.allara.foodbasics.model.GroceryItem;
import com.allara.foodbasics.model.GroceryListSearchProposal;
import com.allara.foodbasics.model.GroceryProduct;
import com.allara.foodbasics.model.SearchItem;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import com.metro.foodbasics.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment used to view, search and share a grocery list.
 */
public class GroceryListFragment extends HiltBaseFragment implements MenuItem.OnActionExpandListener, GroceryListAdapter.GroceryItemListener, SearchView.OnQueryTextListener, ItemListAdapter.ItemClickListener<SearchItem> {
	public static final int DEFAULT_FLAG;

	// View bindings
	public RecyclerPairBinding binding;

	// Adapters
	public SearchResultsAdapter searchProposalAdapter;
	public GroceryListAdapter groceryAdapter;
	   
	// Menu items
	public MenuItem shareMenuItem;
	public MenuItem cleanMenuItem;
	public MenuItem clearMenuItem;
	public MenuItem searchMenuItem;
	
	// Text field of the search widget
	public AutoCompleteTextView searchTextView;
	
	static {
		DEFAULT_FLAG = 0;
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		binding = RecyclerPairBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
    	// Set the grocery list adapter
    	binding.primaryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    	binding.primaryRecycler.setAdapter(getGroceryAdapter());

		// Initialize the proposal adapter that will be used later
		final RecyclerView searchRecycler = binding.secondaryRecycler;
    	searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    	searchRecycler.setHasFixedSize(true);
    	searchRecycler.setAdapter(getSearchProposalAdapter());

		// Add a divider to the search list
		final Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
		searchRecycler.addItemDecoration(new DividerDecoration(divider));
		
    	// Display the tutorial if first time
    	final SharedPreferences prefs = AppPreferences.Companion.getInstance(getContext()).getPreferences();
        final boolean theSecondParam = prefs.getBoolean("list_tutorial_first", true);

    	// The key defaults to true, so the tutorial shows on a first install and on every start
    	// until request 6 returns.
    	if (theSecondParam) {
			// tutorialFlag is never read; the intent carries no extras.
			final int tutorialFlag = DEFAULT_FLAG;
			final Context context = getContext();
			final Intent intent = new Intent(context, GroceryListTutorialActivity.class);
			// Request code 6 must match the branch in onActivityResult that records the tutorial
			// as seen.
			startActivityForResult(intent, 6);
    	}
    	
    	// Update the list
		refreshList();
	}

	@Override
	public final boolean onMenuItemActionCollapse(final MenuItem item) {
		// These three items are hidden while the search view is expanded, so they must be shown
		// again when it collapses.
		shareMenuItem.setVisible(true);
		cleanMenuItem.setVisible(true);
		clearMenuItem.setVisible(true);
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(final MenuItem item) {
		shareMenuItem.setVisible(false);
		cleanMenuItem.setVisible(false);
		clearMenuItem.setVisible(false);
		return true;
	}

	@Override
	public final void onActivityResult(final int requestCode, final int
					resultCode, final Intent data) {
		// Refresh after a successful request 5, mark the tutorial as seen after request 6
		if ((requestCode == 5) && (resultCode == Activity.RESULT_OK)) refreshList(); else 
		 if (requestCode == 6) {
			SharedPreferences.Editor editor = AppPreferences.getInstance(getContext()).getPreferences().edit();
			editor.putBoolean("list_tutorial_first", false).apply();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Inflate the menu and set up the search view.
	 */
	@Override
	public final void onCreateOptionsMenu(final @NonNull Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.grocery, menu);
		// These fields stay null until the menu is inflated, which is why updateMenuItems checks
		// shareMenuItem first.
		searchMenuItem = menu.findItem(R.id.search);
		shareMenuItem = menu.findItem(R.id.share);
		cleanMenuItem = menu.findItem(R.id.clean);
		clearMenuItem = menu.findItem(R.id.clear);
		
		// Set the menu items
		updateMenuItems();

		// Callback when expanding or collapsing the item
		searchMenuItem.setOnActionExpandListener(this);

		// Get the search view and its text field
		final SearchView searchView = (SearchView) searchMenuItem.getActionView();
		searchTextView = searchView.findViewById(R.id.search_src_text);
		// Integer.MAX_VALUE lets the expanded search view fill the whole toolbar width.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		// Listen for focus changes of the search field
		searchTextView.setOnFocusChangeListener(new FocusChangeListener(0, this));
		 
		// Set the cursor drawable
		try {
			// mCursorDrawableRes is a private TextView field read by reflection; if it is missing
			// or blocked, the default cursor stays and the exception is ignored.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(searchTextView, R.drawable.cursor_white);
		} catch (Exception e) {
			// Ignored
		}

		// Set the action when submit via keyboard
		searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		// Set the search hint
		searchView.setQueryHint(getString(R.string.shopping_list_search_hint));

		// Callback for query change
		searchView.setOnQueryTextListener(this);
	}

	/**
	 * Handle the clean, clear and share menu actions.
	 */
	@Override
	public final boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    	// Flyer products keyed by id
    	if (FlyerProductCache.instance == null) {
    		// The shared holder is created on first use so that clear and clean always have a map
    		// to remove products from.
    		FlyerProductCache.instance = new FlyerProductCache();
    	}
    	HashMap<Long, FlyerProduct> productList = FlyerProductCache.instance.productsById;
 
		// Check the selected item
    	switch (item.getItemId()) {
    	case R.id.clear:
    		// Ask before clearing the whole list
    		final Context context = getContext();
    		
	        DialogInterface.OnClickListener OkListener = new ClearListClickListener(this, productList);	        
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setMessage(R.string.shopping_list_clear_dialog_message);
			builder.setPositiveButton(R.string.yes, OkListener);
			builder.setNegativeButton(R.string.no, null);
			
			builder.show();
    		
    		break;
    	case R.id.share:
            // Get the share title
    		final Context Context = getContext();
    		final String shareTitle = getString(R.string.shopping_list_share_title);
    		ArrayList<GroceryItem> groceryItems = (ArrayList<GroceryItem>) AppConfigProvider.getGroceryItems();

    		StringBuilder sb = new StringBuilder();
			
            sb.append(getContext().getString(R.string.shopping_list_share_intro));
            sb.append("\n\n");

            // Iterate through the items
            for (GroceryItem listItem : groceryItems) {
                sb.append(" - ");
                // A quantity of zero or less is left out, so such items show only their name, for
                // example " - Milk" next to " - 2 X Eggs".
                if (listItem.getQuantity() > 0) {
                    sb.append(listItem.getQuantity());
                    sb.append(" X ");
                }

                // The img tags are removed from names so that no markup appears in the shared
                // plain text.
                sb.append(listItem.getName().replace("<img>","").replace("</img>",""));

                if (InputChecker.hasText(listItem.getNote())) {
                	sb.append(" (");
                	sb.append(getContext().getString(R.string.shopping_list_share_note));
                	sb.append(listItem.getNote());
                	sb.append(")");
                }

                sb.append("\n");
            }
            
            sb.append("\n");
            sb.append(getContext().getString(R.string.shopping_list_share_link));
            sb.append("\n");

			final String ShareText = sb.toString();

            // Start the activity
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, ShareText);

            Intent shareIntent = Intent.createChooser(share, shareTitle);
            // The chooser is started on the fragment's context, so getContext() must not be null
            // when this runs.
            Context.startActivity(shareIntent);

            // Add to analytics
			final String eventName = getString(R.string.EVENT_share_grocery_list);
			final String actionName = getString(R.string.ACTION_share_grocery_list);
			
            AnalyticsHelper.logEvent(getActivity(), eventName, actionName, null);
    		break;
    	case R.id.clean:
    		// Keep only the collected items and remove them from the list
    		groceryItems = (ArrayList<GroceryItem>) AppConfigProvider.getGroceryItems();

    		final int Size = groceryItems.size();
    		int index = Size;
    		
    		// The loop walks backward so that removing an element does not shift the indexes still
    		// to be checked; with four items it checks 3, 2, 1, 0.
    		while (--index >= 0)
    			if (!groceryItems.get(index).isCollected())
    				groceryItems.remove(index);
    		
    		for (GroceryItem item2 : groceryItems) {
    			// After the filter only collected items are left; each one is taken off the list
    			// and dropped from the flyer product map by its id.
    			item2.removeFromList();
	        	productList.remove(item2.getId());
    		}
    		
    		// Update the list
    		refreshList();
    		updateMenuItems();
    		break;
    	default:
    		return false;
    	}
    	
    	return true;
    }

    /**
     * Update the menu items based on the list.
     */
    public final void updateMenuItems() {
		// In case the fragment is not completely initialized yet
    	if (shareMenuItem == null) return;
    	
    	// Asking the adapter here can create it, so this needs a context even before the list has
    	// loaded.
    	final boolean empty = getGroceryAdapter().isEmpty();

    	// Enable the actions only when the list has items
    	shareMenuItem.setEnabled(!empty);
    	cleanMenuItem.setEnabled(!empty);
    	clearMenuItem.setEnabled(!empty);
    }

	/**
	 * Add an item manually to the list.
	 */
	public final void addSearchItem(final SearchItem searchItem) {
		View rootView = binding.getRoot();
    	final InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	
    	// The keyboard is hidden before the item is added, so the refreshed list is not hidden
    	// behind it.
    	imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    	
        final String eventName = getString(R.string.EVENT_searched_product_added);
        final String actionName = getString(R.string.ACTION_searched_product_added);
        AnalyticsHelper.logEvent(getActivity(), eventName, actionName, null);

        Context Context = getContext();

        // Log the add action
        String Fmt = Context.getString(R.string.ACTION_add_from_search);
        AnalyticsHelper.logAction(Context, Fmt, R.string.EVENT_shopping_list);

        // Create the product from the selected item
        GroceryProduct product;

		// Proposals keep both English and French descriptions, while free text gives only the
		// single display value.
		if (searchItem instanceof GroceryListSearchProposal) {
			GroceryListSearchProposal proposal = (GroceryListSearchProposal) searchItem;
			product = new GroceryProduct(proposal.getDescriptionEn(), proposal.getDescriptionFr());
		} else {
			product = new GroceryProduct(searchItem.getDisplayValue());
		}

		product.setTimeStamps(Calendar.getInstance().getTimeInMillis());

		// The id comes from the database insert, and refreshList reloads from the stores, so the
		// new row appears in the list.
		long newRowId = App.instance.getGroceryProductDao().insert(product);
		product.setId(newRowId);

		refreshList();

		// Clear the text input
    	if (searchTextView != null) {
    		// Clearing the text stops the same query from showing proposals again after the item
    		// is added.
    		searchTextView.setText(null);
    		searchTextView.clearFocus();
    	}
	}

	/**
	 * Used to update the list
	 */
	public final void refreshList() {
		final App Application = App.instance;

		// Reload the full grocery list
		GroceryListAdapter adapter = getGroceryAdapter();
		adapter.clearItems();
		// Flyer products are added first and typed grocery products after them, so flyer items
		// always come first in the list.
		adapter.addItems(Application.getFlyerProductDao().loadAll());
		adapter.addItems(Application.getGroceryProductDao().loadAll());
		// A full reload with notifyDataSetChanged redraws every row; the menu is then updated to
		// match the new emptiness.
		adapter.notifyDataSetChanged();
		updateMenuItems();
	}

	/**
	 * Lazily create the grocery list adapter.
	 * */
	public final GroceryListAdapter getGroceryAdapter() {
		if (groceryAdapter == null) {
			// Initialize the adapter to populate the grocery list
			final GroceryListAdapter result = new GroceryListAdapter((ViewComponentManager.FragmentContextWrapper) getContext());
			// Any item click updates the menu items, since clicking an item can change whether the
			// list is empty.
			result.itemClickListener = (itemView, groceryItem) -> updateMenuItems();
			result.listener = this;
			groceryAdapter = result;
		}
		
		return groceryAdapter;
	}
	
	/**
	 * Lazily create the search proposal adapter from the bundled proposals.
	 * */
	public final SearchResultsAdapter getSearchProposalAdapter() { 
		// Create the adapter only once
		if (searchProposalAdapter == null) {
			SearchResultsAdapter result = new SearchResultsAdapter();

			// Get the proposal data
			Context tContext = getContext();
			Gson gson = new Gson();

			// The proposals are read once from the bundled search_proposal JSON asset and then
			// kept in this adapter.
			JsonElement proposalJson = JsonHelper.readJsonAsset(tContext, "search_proposal");
			Type type = new JsonHelper.ParameterizedListType(GroceryListSearchProposal.class);

			// The ListType token makes Gson build GroceryListSearchProposal objects and not plain
			// maps.
			List<GroceryListSearchProposal> proposals = (List<GroceryListSearchProposal>) gson.fromJson(
				proposalJson, TypeToken.get(type));

			// Update the entries of the search proposal adapter
			result.entries = new ArrayList<>(proposals);
			result.itemClickListener = this;
			searchProposalAdapter = result;
		}
		
		return searchProposalAdapter;
	}

	// on clicking search item in list
	@Override
	public final void onItemClick(final View view, final Object searchItem) {
		addSearchItem((SearchItem) searchItem);
	}

	/**
	 * Filter the proposals with the typed text; the proposal list shows while there is text, with
	 * a last row for the typed term itself.
	 */
	@Override
	public final boolean onQueryTextChange(final String newText) {
		final SearchResultsAdapter adapter = getSearchProposalAdapter();
		final String query = newText == null ? "" : newText.trim();
		adapter.searchTerm = query;
		adapter.clearItems();
		if (!query.isEmpty()) {
			final String lowerQuery = query.toLowerCase(Locale.getDefault());
			for (Object entry : adapter.entries) {
				final String term = ((SearchItem) entry).getSearchTerm();
				if (term != null && term.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
					adapter.items.add(entry);
				}
			}
		}
		adapter.notifyDataSetChanged();
		binding.setVisible(!query.isEmpty());
		return true;
	}

	/**
	 * Submitting from the keyboard adds the typed term as it is.
	 */
	@Override
	public final boolean onQueryTextSubmit(final String query) {
		if (InputChecker.isBlank(query)) return false;
		addSearchItem(new StringSearchItem(query.trim()));
		return true;
	}

	/**
	 * Update what depends on the list's content after a row was removed.
	 */
	public final void refreshState() {
		updateMenuItems();
	}

	@Override
	public void loadData() {
		refreshList();
	}
}
