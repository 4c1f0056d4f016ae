/*
 * Shows the user's cloud phones as cards in a RecyclerView, filtered by a site spinner, a group
 * spinner and an optional name search, and routes commands chosen for one or many cards to other
 * screens or to batch API calls. Startup runs site selection first: parseSiteList sets the HTTP
 * base URL and then loads groups and cards, and parseGroupList rebuilds the group spinner and
 * reloads cards for the chosen group. Shared state ties the steps together: groupInfoList indexes
 * line up with group spinner positions, originalCardList holds the last full card list for the
 * clear button, and selectPhoneList holds the cards the next command acts on. EventBus events
 * trigger group or card reloads from elsewhere in the app, and select mode shows the checkbox
 * tools while disabling pull-to-refresh.
 */
package com.fennoro.bayberry.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fennoro.bayberry.AutoRenewActivity;
import com.fennoro.bayberry.BuyActivity;
import com.fennoro.bayberry.CloudPhoneTryActivity;
import com.fennoro.bayberry.GroupActivity;
import com.fennoro.bayberry.GroupMovingActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.RenewPayActivity;
import com.fennoro.bayberry.adapter.CloudPhoneAdapter;
import com.fennoro.bayberry.adapter.GroupSpinnerAdapter;
import com.fennoro.bayberry.api.ControlApi;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.SiteApi;
import com.fennoro.bayberry.command.AppPermissionActivity;
import com.fennoro.bayberry.command.AppTurnOnOffActivity;
import com.fennoro.bayberry.command.IpLocActivity;
import com.fennoro.bayberry.command.NewPhoneActivity;
import com.fennoro.bayberry.command.ResolutionActivity;
import com.fennoro.bayberry.command.RootActivity;
import com.fennoro.bayberry.command.SockHttpActivity;
import com.fennoro.bayberry.command.SwitchIpActivity;
import com.fennoro.bayberry.component.SpinnerWithArrow;
import com.fennoro.bayberry.config.MyConfigs;
import com.fennoro.bayberry.dialog.CommandDialog;
import com.fennoro.bayberry.dialog.SelectCloudPhoneDialog;
import com.fennoro.bayberry.error.ErrorHandler;
import com.fennoro.bayberry.event.RefreshCardListEvent;
import com.fennoro.bayberry.event.RefreshGroupEvent;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.CardListResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.GroupInfo;
import com.fennoro.bayberry.model.GroupListResponse;
import com.fennoro.bayberry.model.SiteInfo;
import com.fennoro.bayberry.model.SiteResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles its own button and checkbox clicks through onClick, which dispatches on view id.
 */
public class CloudPhoneFragment extends Fragment implements View.OnClickListener {

    private EditText editText;
    private TextView tvSearchName;
    private ImageView ivClear;
    private LinearLayout spinnerContainer;
    private LinearLayout searchContainer;
    private View btnSearch;
    private View btnSearchAction;
    private Button btnBuyCloudPhone;
    private Button btnBuyCloudPhoneEmpty;
    private Button btnTryCloudPhone;
    private SpinnerWithArrow spinnerGroup;
    private SpinnerWithArrow spinnerGrid;
    private RecyclerView recyclerView;
    private CloudPhoneAdapter adapter;
    private LinearLayout llEmpty;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvSelectAll;
    private TextView tvPhoneSelect;
    private TextView tvPhoneCommand;
    private Spinner spSite;
    private LinearLayout llSelectTools;
    private CheckBox cbSelectAll;
    private CheckBox cbSelectReverse;

    private boolean isSelectAllChecked = false;
    /**
     * Set just before a search moves the group spinner itself, so the group listener skips one
     * card reload and keeps the search results on screen; the listener clears it when it consumes
     * it.
     */
    private boolean isSuppressLoadCardList = false;
    /**
     * Set from RefreshGroupEvent; when true, parseGroupList does not restore the previous group
     * and applies its default pick instead, which favours a non-empty trial group.
     */
    private boolean switchToTrialGroup = false;


    /**
     * Groups from the last successful group response; index i matches group spinner position i,
     * and the extra entry appended after them has no counterpart here.
     */
    private List<GroupInfo> groupInfoList;

    /**
     * Copy of the last card list shown by a full load or search, used by the clear button to
     * restore the list without a new request and patched in place by refreshSingleCardInfo.
     */
    private List<CardInfo> originalCardList;
    /**
     * Cards the next command acts on: filled from the adapter's selection, or replaced by a single
     * card when a command comes from a card's own menu, and emptied after each command is
     * dispatched.
     */
    private List<CardInfo> selectPhoneList;

    private ProgressDialogHelper progressDialogHelper;
    /**
     * Sites from the last parsed response, in the same order as the site spinner entries.
     */
    private List<SiteInfo> siteInfoList;
    /**
     * Raw site JSON handed in from outside; kept so onCreateView can parse it when it arrived
     * before a context was available.
     */
    private String siteList;


    /**
     * Stores the site JSON and parses it at once when attached to a context; otherwise
     * onCreateView parses the stored string, and when that is null or empty it fetches the list
     * instead.
     */
    public void setSiteList(String siteList) {
        this.siteList = siteList;
        if (getContext() != null) {
            parseSiteList(siteList);
        }
    }


    /**
     * Wires views and listeners before any data arrives, then either parses handed-in site JSON or
     * fetches sites; both paths end in afterSite, which loads groups and cards. The EventBus
     * register here is paired with the unregister in onDestroyView, since greenrobot EventBus
     * rejects registering a subscriber that is already registered.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_phone, container, false);

        initViews(view);
        setClickListeners();

        setSpinner(view);
        setupClearButton();
        // setSpinnerWithArrow runs before setupRecyclerView, so the adapter is still null there
        // and its adapter updates are skipped by the null checks; setupRecyclerView then applies
        // the single-column layout to the new adapter.
        setSpinnerWithArrow();
        setupRecyclerView(new ArrayList<>());
        setupSwipeRefresh();

        // Must exist before any command runs, because handleRoot reads its size without a null
        // check.
        selectPhoneList = new ArrayList<>();
        progressDialogHelper = new ProgressDialogHelper();

        if (siteList != null && !siteList.isEmpty()) {
            parseSiteList(siteList);
        } else {
            loadSiteList();
        }

        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Runs each time a site is applied, after the base URL changes. Both requests are
     * asynchronous: the card request uses whatever group is selected now, and parseGroupList
     * issues another card load once the new groups are in place.
     */
    private void afterSite() {
        loadGroupList();
        loadCardList();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unregisters so events stop reaching a fragment whose views are gone; onCreateView registers
     * again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up all views from the inflated layout; every later method assumes these fields are
     * set. The trial button stays visible only when the stored try flag equals 1, and
     * onRefreshGroupEvent re-checks the same rule.
     */
    private void initViews(View view) {
        editText = view.findViewById(R.id.editText);
        tvSearchName = view.findViewById(R.id.tv_search_name);
        ivClear = view.findViewById(R.id.ivClear);
        spinnerContainer = view.findViewById(R.id.spinner_container);
        searchContainer = view.findViewById(R.id.search_container);
        btnSearch = view.findViewById(R.id.btn_search);
        btnSearchAction = view.findViewById(R.id.btn_search_action);
        btnBuyCloudPhone = view.findViewById(R.id.btn_buy_cloud_phone);
        btnBuyCloudPhoneEmpty = view.findViewById(R.id.btn_buy_cloud_phone_empty);
        btnTryCloudPhone = view.findViewById(R.id.btn_try_cloud_phone);
        spinnerGroup = view.findViewById(R.id.swa_group);
        spinnerGrid = view.findViewById(R.id.swa_grid);
        recyclerView = view.findViewById(R.id.recycler_view);
        llEmpty = view.findViewById(R.id.ll_empty);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        tvPhoneSelect = view.findViewById(R.id.tv_phone_select);
        tvPhoneCommand = view.findViewById(R.id.tv_phone_command);
        spSite = view.findViewById(R.id.site_spinner);

        llSelectTools = view.findViewById(R.id.ll_select_tools);
        cbSelectAll = view.findViewById(R.id.cb_select_all);
        cbSelectReverse = view.findViewById(R.id.cb_select_reverse);

        if (UserStore.getTryFlag(getActivity()) != 1) {
            btnTryCloudPhone.setVisibility(View.GONE);
        }
    }


    /**
     * Restores the grid spinner from the saved span count and installs listeners on both custom
     * spinners. Grid positions 0 to 3 map to span counts 1, 4, 9 and 0 in both directions; for
     * example a saved 9 selects position 2, and choosing position 2 later saves 9 and lays out
     * three columns.
     */
    private void setSpinnerWithArrow() {
        spinnerGroup.setItems(new String[]{"待分组", "分组一", "分组二"});
        spinnerGrid.setItems(new String[]{"单宫格", "四宫格", "九宫格", "列表"});

        // Saved span count: 1, 4 or 9 cells per screen; 0 means list view
        int spanCount = UserStore.getGridSpanCount(getContext());
        int defaultSelection = 0;
        switch (spanCount) {
            case 1:
                defaultSelection = 0;
                break;
            case 4:
                defaultSelection = 1;
                break;
            case 9:
                defaultSelection = 2;
                break;
            case 0:
                defaultSelection = 3;
                break;
            default:
                defaultSelection = 0;
                break;
        }

        spinnerGrid.setSelection(defaultSelection);
        updateGridLayout(spanCount);

        spinnerGroup.setOnItemSelectedListener(new SpinnerWithArrow.OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // The extra last entry appended by parseGroupList opens the group screen instead
                // of filtering; the selection steps back one position to the last real group, and
                // nothing else in this handler runs.
                if ("新增分组".equals(item)) {
                    Intent intent = new Intent(getActivity(), GroupActivity.class);
                    startActivity(intent);
                    if (position > 0) {
                        spinnerGroup.setSelection(position - 1);
                    }
                    return;
                }

                // Changing group leaves select mode: tools hidden, checkboxes and adapter
                // selection cleared and pull-to-refresh re-enabled, so no selection from the
                // previous group's cards carries over.
                if (llSelectTools.getVisibility() == View.VISIBLE) {
                    llSelectTools.setVisibility(View.GONE);
                    isSelectAllChecked = false;
                    cbSelectAll.setChecked(false);
                    cbSelectReverse.setChecked(false);

                    if (adapter != null) {
                        adapter.setSelectMode(false);
                        adapter.selectAll(false);
                    }

                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }

                }

                // A search has just moved to this group and already shows its matches; consume the
                // flag and keep them instead of reloading.
                if (isSuppressLoadCardList) {
                    isSuppressLoadCardList = false;
                    return;
                }

                // Clears the search label and box before the group's full list is loaded.
                if (tvSearchName != null) {
                    tvSearchName.setText("");
                }

                if (editText != null) {
                    editText.setText("");
                }

                loadCardList();
            }

            @Override
            public void onNothingSelected() {

            }
        });


        spinnerGrid.setOnItemSelectedListener(new SpinnerWithArrow.OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // Position to span count: 0 gives 1, 1 gives 4, 2 gives 9, 3 gives 0 for the list;
                // unknown positions fall back to 1. The choice is saved so the next onCreateView
                // restores it.
                int spanCount = 1;
                switch (position) {
                    case 0:
                        spanCount = 1;
                        break;
                    case 1:
                        spanCount = 4;
                        break;
                    case 2:
                        spanCount = 9;
                        break;
                    case 3:
                        spanCount = 0;
                        break;
                    default:
                        spanCount = 1;
                        break;
                }

                UserStore.setGridSpanCount(getContext(), spanCount);
                updateGridLayout(spanCount);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Swaps layout manager, item decoration and padding for a span count: 1 gives one centred
     * column, 4 a two-column grid, 9 a three-column grid, and anything else a vertical list. Every
     * branch removes all existing decorations first, because RecyclerView keeps each added
     * decoration and offsets would stack after every switch. The adapter is told the same span
     * count before notifyDataSetChanged rebinds its items.
     */
    private void updateGridLayout(int spanCount) {

        if (spanCount == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            if (adapter != null) {
                adapter.setSpanCount(1);
            }

            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }

            // Centres a 210dp column by padding both sides: at density 3 on a 1080px wide screen
            // the item is 630px, leaving 450px, so 225px on each side. Math.max keeps the padding
            // at zero when the screen is narrower than the item.
            float density = getContext().getResources().getDisplayMetrics().density;
            int itemWidth = (int) (210 * density);
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

            int totalPadding = screenWidth - itemWidth;
            int sidePadding = totalPadding / 2;

            int topBottomPadding = 0;
            recyclerView.setPadding(Math.max(0, sidePadding), topBottomPadding, Math.max(0, sidePadding), topBottomPadding);

            recyclerView.addItemDecoration(new VerticalSpaceItemDecoration());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.setLayoutManager(gridLayoutManager);

        } else if (spanCount == 4) {

            // Span count 4 maps to two columns, so four cards form a 2x2 block; padding is reset
            // to zero because the single-column branch may have left side padding.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            if (adapter != null) {
                adapter.setSpanCount(4);
            }

            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }

            recyclerView.addItemDecoration(new SquareItemDecoration());
            recyclerView.setPadding(0, 0, 0, 0);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            recyclerView.setLayoutManager(gridLayoutManager);
        } else if (spanCount == 9) {
            // Span count 9 maps to three columns, forming a 3x3 block.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            if (adapter != null) {
                adapter.setSpanCount(9);
            }

            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }

            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.addItemDecoration(new Grid9ItemDecoration());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            // Span count 0 and any other value use a vertical list with a 10px top padding.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            if (adapter != null) {
                adapter.setSpanCount(0);
            }
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new LinearItemDecoration());
            recyclerView.setPadding(0, 10, 0, 0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Shows the clear icon only while the search box has text. Tapping it empties the box and
     * restores originalCardList, the last full list kept by a load or search, without another
     * network request.
     */
    private void setupClearButton() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                if (originalCardList != null && adapter != null) {
                    adapter.updateData(originalCardList);
                }
            }
        });
    }

    /**
     * Pull-to-refresh resets the search and reloads groups and cards; the spinner is stopped in
     * loadCardList's callbacks on both success and failure. parseGroupList also issues its own
     * card load once the groups arrive.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (tvSearchName != null) {
                    tvSearchName.setText("");
                }
                if (editText != null) {
                    editText.setText("");
                }

                loadGroupList();
                loadCardList();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * Forwards taps on the separate arrow icon to the site spinner so it opens its drop-down; the
     * spinner's entries and listener are set in parseSiteList.
     */
    private void setSpinner(View view) {
        Spinner siteSpinner = view.findViewById(R.id.site_spinner);
        ImageView ivArrow = view.findViewById(R.id.iv_phone_arrow);
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siteSpinner.performClick();
            }
        });
    }

    /**
     * Creates the card adapter and hooks its callbacks back into the fragment: selection changes
     * refresh selectPhoneList and the select-all checkbox, a command from a card's own menu runs
     * on that card alone, and refresh requests reload one card. The adapter asks for the current
     * group id through a callback, so it sees later group changes without being told.
     */
    private void setupRecyclerView(List<CardInfo> initialList) {
        adapter = new CloudPhoneAdapter(getContext(), initialList);

        adapter.setOnPhoneSelectListener(new CloudPhoneAdapter.OnPhoneSelectListener() {
            @Override
            public void onSelectChanged() {
                updateSelectPhoneList();
                if (adapter != null) {
                    // The checkbox mirrors the adapter: checked only while every card is selected.
                    cbSelectAll.setChecked(adapter.isAllSelected());
                }
            }
        });

        adapter.setOnCommandSelectListener(new CloudPhoneAdapter.OnCommandSelectListener() {
            @Override
            public void onCommandSelected(int commandId, CardInfo cardInfo) {
                // Replaces any multi-selection with this one card, because the command handlers
                // all read selectPhoneList.
                selectPhoneList.clear();
                selectPhoneList.add(cardInfo);
                handleCommandSelected(commandId);
            }
        });

        adapter.setOnRefreshCommandDialogListener(new CloudPhoneAdapter.OnRefreshCommandDialogListener() {
            @Override
            public void onRefreshCommandDialog(int position, CardInfo cardInfo) {
                refreshSingleCardInfo(position, cardInfo);
            }
        });

        adapter.setOnGetGroupIdListener(new CloudPhoneAdapter.OnGetGroupIdListener() {
            @Override
            public int getGroupId() {
                return getSelectedGroupId();
            }
        });

        // On the first view creation no groups are loaded yet, so this passes -1; afterwards the
        // adapter reads the live id through the callback above.
        adapter.setGroupId(getSelectedGroupId());

        recyclerView.setAdapter(adapter);

        updateGridLayout(1);
    }

    /**
     * Used by the single-column mode: 100dp above and below each item, so neighbouring items are
     * 200dp apart, 600px at density 3.
     */
    private class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            float density = getContext().getResources().getDisplayMetrics().density;
            int verticalSpacing = (int) (100 * density);
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    /**
     * Used by the list mode: a 10px gap above every item but the first. The value is raw pixels,
     * not scaled by density.
     */
    private class LinearItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getChildAdapterPosition returns -1 for a view no longer in the adapter, which also
            // gets no gap.
            int position = parent.getChildAdapterPosition(view);
            int spacing = 10;

            if (position > 0) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * Used by the four-cell mode: 6dp on every side, so two adjacent cards sit 12dp apart and edge
     * cards 6dp from the border.
     */
    private class SquareItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            float density = getContext().getResources().getDisplayMetrics().density;
            int spacing = (int) (6 * density);
            outRect.top = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

    /**
     * Used by the nine-cell mode. Column is position % 3, which holds because the default span
     * lookup gives every item one of the three spans. Outer edges get 5dp and inner edges half of
     * 6dp, so at density 3 a card has 15px on its outer side and two neighbours are 9+9=18px
     * apart; top and bottom get 5dp each.
     */
    private class Grid9ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            float density = getContext().getResources().getDisplayMetrics().density;
            int position = parent.getChildAdapterPosition(view);
            int column = position % 3;

            int horizontalSpacing = (int)(5 * density);
            int verticalSpacing = (int)(6 * density);

            outRect.top = horizontalSpacing;
            outRect.bottom = horizontalSpacing;

            if (column == 0) {
                outRect.left = horizontalSpacing;
                outRect.right = verticalSpacing / 2;
            } else if (column == 1) {
                outRect.left = verticalSpacing / 2;
                outRect.right = verticalSpacing / 2;
            } else if (column == 2) {
                outRect.left = verticalSpacing / 2;
                outRect.right = horizontalSpacing;
            }
        }
    }

    /**
     * Centres a 210dp item across the RecyclerView's own width, with 80dp above and below; with a
     * 1080px parent at density 3 each side gets (1080-630)/2 = 225px.
     */
    private class CenterItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            float density = getContext().getResources().getDisplayMetrics().density;
            int itemWidth = (int) (210 * density);
            int screenWidth = parent.getWidth();
            int horizontalPadding = (screenWidth - itemWidth) / 2;
            int verticalSpacing = (int) (80 * density);
            outRect.left = horizontalPadding;
            outRect.right = horizontalPadding;
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    /**
     * Centres two 160dp columns as a pair, with 5dp on their inner sides and 30dp above and below.
     * At density 3 in a 1080px parent the items take 960px, leaving 60px on each outer side. It
     * returns early when no layout manager is set, and the cast expects a GridLayoutManager.
     */
    private class DoubleCenterItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            float density = getContext().getResources().getDisplayMetrics().density;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (gridLayoutManager == null) return;

            int position = parent.getChildAdapterPosition(view);
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, 2);

            int itemWidth = (int) (160 * density);
            int gap = (int) (5 * density);
            int screenWidth = parent.getWidth();
            int totalItemsWidth = itemWidth * 2;
            int remainingSpace = screenWidth - totalItemsWidth;
            int sidePadding = remainingSpace / 2;

            if (spanIndex == 0) {
                outRect.left = sidePadding;
                outRect.right = gap;
            } else if (spanIndex == 1) {
                outRect.left = gap;
                outRect.right = sidePadding;
            }

            int verticalSpacing = (int) (30 * density);
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    private void setClickListeners() {
        btnSearch.setOnClickListener(this);
        btnSearchAction.setOnClickListener(this);
        btnBuyCloudPhone.setOnClickListener(this);
        btnBuyCloudPhoneEmpty.setOnClickListener(this);
        btnTryCloudPhone.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvPhoneSelect.setOnClickListener(this);
        tvPhoneCommand.setOnClickListener(this);
        cbSelectAll.setOnClickListener(this);
        cbSelectReverse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The search button swaps the filter row for the search row; the search action swaps them
        // back after running.
        if (id == R.id.btn_search) {
            spinnerContainer.setVisibility(View.GONE);
            searchContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_search_action) {
            String searchKeyword = editText.getText().toString().trim();

            // A blank or whitespace-only keyword reloads the selected group instead of searching.
            if (!searchKeyword.isEmpty()) {
                searchCardList(searchKeyword);
            } else {
                loadCardList();
            }

            searchContainer.setVisibility(View.GONE);
            spinnerContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_phone_select) {
            // Toggles select mode. Entering it clears both checkboxes and any adapter selection
            // and disables pull-to-refresh, so a refresh cannot reload the list while cards are
            // being picked.
            if (llSelectTools.getVisibility() == View.VISIBLE) {
                llSelectTools.setVisibility(View.GONE);
                isSelectAllChecked = false;
                if (adapter != null) {
                    adapter.setSelectMode(false);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                tvPhoneSelect.setText("选择");
            } else {
                llSelectTools.setVisibility(View.VISIBLE);
                isSelectAllChecked = false;
                cbSelectAll.setChecked(false);
                cbSelectReverse.setChecked(false);
                if (adapter != null) {
                    adapter.setSelectMode(true);
                    adapter.selectAll(false);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
                tvPhoneSelect.setText("取消");
            }
        } else if (id == R.id.cb_select_all) {
            if (adapter != null) {
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state.
                adapter.selectAll(cbSelectAll.isChecked());
            }
        } else if (id == R.id.cb_select_reverse) {
            if (adapter != null) {
                adapter.reverseSelect();
            }
        } else if (id == R.id.tv_select_all || id == R.id.tv_phone_command) {
            if (selectPhoneList == null || selectPhoneList.isEmpty()) {
                showCenterToast("请选择要操作的云手机");
                return;
            }

            // Passes a copy rather than selectPhoneList itself, which handleCommandSelected clears
            // after dispatching.
            List<CardInfo> cardInfoList = new ArrayList<>();
            for (CardInfo card : selectPhoneList) {
                cardInfoList.add(card);
            }

            int groupId = getSelectedGroupId();

            CommandDialog dialog = new CommandDialog(
                    getContext(),
                    cardInfoList,
                    groupId,
                    new CommandDialog.OnCommandSelectedListener() {
                        @Override
                        public void onCommandSelected(int commandId) {
                            handleCommandSelected(commandId);
                        }
                    }
            );
            dialog.show();

        } else if (id == R.id.btn_buy_cloud_phone) {
            Intent intent = new Intent(getActivity(), BuyActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_buy_cloud_phone_empty) {
            Intent intent = new Intent(getActivity(), BuyActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_try_cloud_phone) {
            Intent intent = new Intent(getActivity(), CloudPhoneTryActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fetches the group list for the logged-in account and hands the JSON to parseGroupList; it
     * does nothing without both an account and a session key. Failures are ignored, so an existing
     * group spinner stays as it was.
     */
    private void loadGroupList() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            return;
        }

        DeviceApi.getGroupList(getContext(), account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String responseData) {
                parseGroupList(responseData);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Fetches sites when none were handed in through setSiteList. The context check on failure
     * covers a callback that arrives after the fragment has detached.
     */
    private void loadSiteList() {
        SiteApi.getSiteList(new SiteApi.GetSiteListCallback() {
            @Override
            public void onSuccess(String responseData) {
                parseSiteList(responseData);
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "获取站点列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads all cards of the selected group and replaces the list, also saving a copy in
     * originalCardList for the clear button. It clears the search label and box first, so any
     * search results on screen are discarded.
     */
    private void loadCardList() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            return;
        }

        if (tvSearchName != null) {
            tvSearchName.setText("");
        }

        if (editText != null) {
            editText.setText("");
        }

        GroupInfo selectedGroup = getSelectedGroupInfo();
        // "0" is sent when nothing maps, that is before groups load or while the appended entry is
        // selected.
        String groupId = selectedGroup != null ? String.valueOf(selectedGroup.getGroupId()) : "0";

        DeviceApi.getCardList(getContext(), account, sessionKey, groupId, new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(CardListResponse response) {
                // Stops the pull-to-refresh spinner whichever way the response turns out.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (response != null && response.success && response.getList() != null) {
                    List<CardInfo> cardList = response.getList();

                    originalCardList = new ArrayList<>(cardList);

                    if (adapter != null) {
                        adapter.updateData(cardList);
                    }

                    // An empty list, like an unsuccessful response below, shows the empty-state
                    // layout with its buy button.
                    recyclerView.setVisibility(cardList.isEmpty() ? View.GONE : View.VISIBLE);
                    if (llEmpty != null) {
                        llEmpty.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // On failure the current list stays on screen; only the refresh spinner stops.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Refreshes one card by reloading the selected group's whole list and searching it for the
     * card's id. When found, the matching entry in originalCardList is replaced and the adapter
     * receives the full fresh list.
     */
    private void refreshSingleCardInfo(int position, CardInfo cardInfo) {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            return;
        }

        GroupInfo selectedGroup = getSelectedGroupInfo();
        String groupId = selectedGroup != null ? String.valueOf(selectedGroup.getGroupId()) : "0";

        DeviceApi.getCardList(getContext(), account, sessionKey, groupId, new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(CardListResponse response) {
                if (response != null && response.success && response.getList() != null) {
                    List<CardInfo> cardList = response.getList();

                    for (int i = 0; i < cardList.size(); i++) {
                        CardInfo newCardInfo = cardList.get(i);
                        if (newCardInfo.getId() == cardInfo.getId()) {
                            if (originalCardList != null) {
                                for (int j = 0; j < originalCardList.size(); j++) {
                                    if (originalCardList.get(j).getId() == cardInfo.getId()) {
                                        originalCardList.set(j, newCardInfo);
                                        break;
                                    }
                                }
                            }

                            if (adapter != null) {
                                adapter.updateData(cardList);
                            }

                            // Stops at the first match; if the card is no longer in the group,
                            // nothing is updated.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Parses site JSON, fills the site spinner with region names in list order, picks the default
     * site, sets the HTTP base URL to it and then loads groups and cards. A null, empty or
     * unsuccessful response leaves the spinner untouched, and any exception is only printed.
     */
    private void parseSiteList(String responseData) {
        try {
            if (responseData == null || responseData.isEmpty()) {
                return;
            }
            Gson gson = new Gson();
            SiteResponse siteResponse = gson.fromJson(responseData, SiteResponse.class);

            if (siteResponse != null && siteResponse.success
                    && siteResponse.getList() != null && !siteResponse.getList().isEmpty()) {

                siteInfoList = siteResponse.getList();

                List<String> displayList = new ArrayList<>();

                siteInfoList.forEach(siteInfo -> {
                    displayList.add(siteInfo.getRegion());
                });

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_item, displayList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSite.setAdapter(adapter);

                // The default selection is applied and afterSite run directly, before the listener
                // below is attached; later choices go through that listener, which sets the base
                // URL and reloads in the same way.
                int defaultIndex = findDefaultUrlIndex();
                spSite.setSelection(defaultIndex);
                SiteInfo selectInfo = siteInfoList.get(defaultIndex);
                MyConfigs.setBaseUrlHttp(selectInfo.getSiteurl());
                afterSite();

                spSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The bounds check keeps a position from indexing past siteInfoList.
                        if (siteInfoList != null && position >= 0 && position < siteInfoList.size()) {
                            SiteInfo siteInfo = siteInfoList.get(position);
                            MyConfigs.setBaseUrlHttp(siteInfo.getSiteurl());
                            afterSite();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the starting site index: first the site whose URL equals the current base URL, then
     * the first site whose region equals the fixed region literal, then 0. For example, with three
     * sites where none matches the current URL and the second carries that region name, it returns
     * 1. For the non-empty list parseSiteList passes in, the result is always a valid index.
     */
    private int findDefaultUrlIndex() {
        String currentUrl = MyConfigs.getBaseUrlHttp();
        int defaultIndex = -1;
        if (siteInfoList != null && !siteInfoList.isEmpty()) {
            defaultIndex = IntStream
                    .range(0, siteInfoList.size())
                    .filter(index -> siteInfoList.get(index).getSiteurl() != null
                            && siteInfoList.get(index).getSiteurl().equals(currentUrl))
                    .findFirst()
                    .orElse(-1);
        }
        if (defaultIndex != -1) {
            return defaultIndex;
        }
        if (siteInfoList != null && !siteInfoList.isEmpty()) {
            defaultIndex = IntStream
                    .range(0, siteInfoList.size())
                    .filter(index -> siteInfoList.get(index).getRegion() != null
                            && siteInfoList.get(index).getRegion().equals("华东二站"))
                    .findFirst()
                    .orElse(0);
        }
        return (defaultIndex != -1) ? defaultIndex : 0;
    }

    /**
     * Maps a command id from the command dialog or a card's menu to its handler; ids outside 1 to
     * 18 do nothing. Ids 4, 5 and 8 are batch operations with types 3, 1 and 2; 6 and 7, and 10
     * and 15, open the same screens with different command types; 16 and 17 open the root screen
     * with mode "1" and "0". Every handler reads selectPhoneList while it runs, before the reset
     * below empties it.
     */
    private void handleCommandSelected(int commandId) {
        Intent intent = new Intent();
        switch (commandId) {
            case 1:
                intent.setClass(getContext(), GroupMovingActivity.class);
                intent.putExtra("phoneIds", getCardIds());
                // Like the other commands, this passes -1 when no real group is selected.
                intent.putExtra("groupId", getSelectedGroupId());
                startActivity(intent);
                break;
            case 2:
                handleRenew();
                break;
            case 3:
                handleAutoRenew();
                break;
            case 4:
                handleOper(3);
                break;
            case 5:
                handleOper(1);
                break;
            case 6:
                handleAppTurnOnOff(1);
                break;
            case 7:
                handleAppTurnOnOff(2);
                break;
            case 8:
                handleOper(2);
                break;
            case 9:
                handleNewPhone();
                break;
            case 10:
                handleAppPermission(3);
                break;
            case 11:
                handleIpSwitch();
                break;
            case 12:
                handleCloseIp();
                break;
            case 13:
                handleIpLoc();
                break;
            case 14:
                handleResolution();
                break;
            case 15:
                handleAppPermission(4);
                break;
            case 16:
                handleRoot("1");
                break;
            case 17:
                handleRoot("0");
                break;
            case 18:
                handleSockHttp();
                break;
            default:
                break;
        }

        // After dispatch the selection is cleared and select mode is left, so the next command
        // starts from an empty selection.
        if (selectPhoneList != null) {
            selectPhoneList.clear();
        }
        if (llSelectTools != null) {
            llSelectTools.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.setSelectMode(false);
            adapter.selectAll(false);
        }

        if (tvPhoneSelect != null) {
            tvPhoneSelect.setText("选择");
        }
    }

    /**
     * Opens the renewal payment screen only when every selected card has the same type as the
     * first; mixed types show a toast and stop. For example types 2, 2, 3 are rejected at the
     * third card. The version name comes from the first card alone, and ids are passed as strings.
     */
    private void handleRenew() {
        if (selectPhoneList == null || selectPhoneList.isEmpty()) {
            Toast.makeText(getContext(), "请选择要续费的云手机", Toast.LENGTH_SHORT).show();
            return;
        }

        int firstType = selectPhoneList.get(0).getType();
        String firstVersion = selectPhoneList.get(0).getSalename();

        for (CardInfo card : selectPhoneList) {
            if (card.getType() != firstType) {
                Toast.makeText(getContext(), "云机类型不相同，请选择相同类型的云机", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ArrayList<String> selectedIds = new ArrayList<>();
        for (CardInfo card : selectPhoneList) {
            selectedIds.add(String.valueOf(card.getId()));
        }

        Intent intent = new Intent(getContext(), RenewPayActivity.class);
        intent.putExtra("selected_version", firstVersion);
        intent.putExtra("selected_count", selectPhoneList.size());
        intent.putExtra("selected_ids", selectedIds);
        intent.putExtra("selected_type", firstType);
        startActivity(intent);
    }

    /**
     * Applies the same type rule as handleRenew, but instead of ids it passes the whole selection
     * serialised to JSON with Gson.
     */
    private void handleAutoRenew() {
        if (selectPhoneList == null || selectPhoneList.isEmpty()) {
            Toast.makeText(getContext(), "请选择云手机", Toast.LENGTH_SHORT).show();
            return;
        }

        int firstType = selectPhoneList.get(0).getType();
        String firstVersion = selectPhoneList.get(0).getSalename();

        for (CardInfo card : selectPhoneList) {
            if (card.getType() != firstType) {
                Toast.makeText(getContext(), "云机类型不相同，请选择相同类型的云机", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent(getContext(), AutoRenewActivity.class);
        intent.putExtra("selected_count", selectPhoneList.size());
        intent.putExtra("selected_type", firstType);
        intent.putExtra("selected_version", firstVersion);

        Gson gson = new Gson();
        intent.putExtra("selected_card_json", gson.toJson(selectPhoneList));


        startActivity(intent);
    }

    /**
     * Rebuilds the group spinner from group JSON and then reloads cards for the resulting
     * selection. It remembers the previously selected group id first, unless a trial-group switch
     * was requested, and clears the spinner and card list before parsing so old cards are not
     * shown under new groups. Each entry is labelled as the name followed by the device count in
     * brackets, so a group with 3 devices ends in (3), and one more entry is appended that the
     * group listener treats as add-group.
     */
    private void parseGroupList(String responseData) {
        try {
            // -1 means there is no previous group to restore.
            int oldSelectedGroupId = -1;

            if (!switchToTrialGroup) {
                GroupInfo oldSelectedGroupInfo = getSelectedGroupInfo();
                if (oldSelectedGroupInfo != null) {
                    oldSelectedGroupId = oldSelectedGroupInfo.getGroupId();
                }
            }

            // Cleared here so a requested switch applies to this one parse only.
            switchToTrialGroup = false;

            if (groupInfoList != null) {
                groupInfoList.clear();
            }

            if (spinnerGroup != null) {
                spinnerGroup.setAdapter(null);
            }

            // Cards stay cleared and the empty layout shown until the loadCardList below fills
            // them again.
            if (adapter != null) {
                adapter.updateData(new ArrayList<>());
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

            if (llEmpty != null) {
                llEmpty.setVisibility(View.VISIBLE);
            }

            Gson gson = new Gson();
            GroupListResponse groupResponse = gson.fromJson(responseData, GroupListResponse.class);

            if (groupResponse != null && groupResponse.success && groupResponse.list != null) {
                // Spinner positions now match groupInfoList indexes, with the appended entry at
                // position size().
                this.groupInfoList = groupResponse.list;
                List<String> displayList = new ArrayList<>();
                for (GroupInfo groupInfo : groupResponse.list) {
                    String displayText = groupInfo.name + "(" + groupInfo.devnum + ")";
                    displayList.add(displayText);
                }
                // Appended after the real groups and passed to GroupSpinnerAdapter together with a
                // drawable and the same label.
                displayList.add("新增分组");

                if (spinnerGroup != null && displayList.size() > 0) {
                    GroupSpinnerAdapter adapter = new GroupSpinnerAdapter(
                            getContext(),
                            displayList,
                            R.drawable.jiahao,
                            "新增分组"
                    );
                    spinnerGroup.setAdapter(adapter);

                    // Restores the earlier group by id, so it survives changes in list order; if
                    // no group has that id, no selection is set here.
                    if (oldSelectedGroupId != -1) {
                        for (int i = 0; i < groupInfoList.size(); i++) {
                            if (groupInfoList.get(i).getGroupId() == oldSelectedGroupId) {
                                spinnerGroup.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        // Prefer a non-empty trial group, then any non-empty group, then the ungrouped one
                        int defaultSelection = -1;

                        for (int i = 0; i < groupInfoList.size(); i++) {
                            GroupInfo group = groupInfoList.get(i);
                            if ("试用分组".equals(group.getName()) && group.devnum > 0) {
                                defaultSelection = i;
                                break;
                            }
                        }

                        // Example: groups [id 0 with 3 devices, id 5 with 0, id 7 with 2] and no
                        // non-empty trial group: this pass picks index 2, id 7; if id 7 also had 0
                        // devices, the next pass picks index 0.
                        if (defaultSelection == -1) {
                            for (int i = 0; i < groupInfoList.size(); i++) {
                                GroupInfo group = groupInfoList.get(i);
                                if (group.getGroupId() > 0 && group.devnum > 0) {
                                    defaultSelection = i;
                                    break;
                                }
                            }
                        }

                        if (defaultSelection == -1) {
                            for (int i = 0; i < groupInfoList.size(); i++) {
                                if (groupInfoList.get(i).getGroupId() == 0) {
                                    defaultSelection = i;
                                    break;
                                }
                            }
                        }

                        if (defaultSelection != -1) {
                            spinnerGroup.setSelection(defaultSelection);
                        }
                    }

                    // Reloads cards for the group selected above.
                    loadCardList();
                }
            } else if (ErrorHandler.isSessionKeyExpired(groupResponse)) {
                ErrorHandler.handleSessionKeyExpired(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the group spinner position to groupInfoList; returns null before groups load and while
     * the appended entry, at position size(), is selected.
     */
    public GroupInfo getSelectedGroupInfo() {
        if (spinnerGroup == null || groupInfoList == null || groupInfoList.isEmpty()) {
            return null;
        }

        int selectedPosition = spinnerGroup.getSelectedPosition();

        if (selectedPosition >= 0 && selectedPosition < groupInfoList.size()) {
            return groupInfoList.get(selectedPosition);
        }

        return null;
    }

    private void updateSelectPhoneList() {
        if (adapter != null) {
            // Takes the adapter's current selection as the list commands will act on.
            selectPhoneList = adapter.getSelectedPhoneList();
        }
    }

    /**
     * Reloads groups when another screen posts RefreshGroupEvent. The trial button is hidden again
     * if the try flag is no longer 1, and the event's switch flag is stored for parseGroupList,
     * which reads and clears it.
     */
    @Subscribe
    public void onRefreshGroupEvent(RefreshGroupEvent event) {
        if (btnTryCloudPhone != null && getActivity() != null && UserStore.getTryFlag(getActivity()) != 1) {
            btnTryCloudPhone.setVisibility(View.GONE);
        }
        switchToTrialGroup = event.isSwitchToTrialGroup();
        loadGroupList();
    }

    /**
     * Leaves select mode and reloads cards for the current group when RefreshCardListEvent is
     * posted.
     */
    @Subscribe
    public void onRefreshCardListEvent(RefreshCardListEvent event) {
        if (adapter != null) {
            adapter.selectAll(false);
            adapter.setSelectMode(false);
        }

        if (selectPhoneList != null) {
            selectPhoneList.clear();
        }

        if (llSelectTools != null) {
            llSelectTools.setVisibility(View.GONE);
        }

        isSelectAllChecked = false;

        loadCardList();
    }

    /**
     * Joins selected card ids with commas, for example ids 12, 15 and 20 give "12,15,20"; no
     * selection gives an empty string. The hasNext check keeps a trailing comma off the end.
     */
    private String getCardIds() {
        if (selectPhoneList == null || selectPhoneList.isEmpty()) {
            return "";
        }
        Iterator<CardInfo> it = selectPhoneList.iterator();
        StringBuilder cardIds = new StringBuilder();

        while (it.hasNext()) {
            CardInfo cardInfo = it.next();
            cardIds.append(cardInfo.getId());

            if (it.hasNext()) {
                cardIds.append(",");
            }
        }

        return cardIds.toString();
    }

    /**
     * Same lookup as getSelectedGroupInfo but returns -1 when nothing maps, and that -1 is sent as
     * "-1" in the command requests and intents.
     */
    private int getSelectedGroupId() {
        if (spinnerGroup == null || groupInfoList == null || groupInfoList.isEmpty()) {
            return -1;
        }

        int selectedPosition = spinnerGroup.getSelectedPosition();

        if (selectedPosition >= 0 && selectedPosition < groupInfoList.size()) {
            return groupInfoList.get(selectedPosition).groupId;
        }

        return -1;
    }

    /**
     * Sends one batch operation of the given type for the selected group and cards, with a
     * progress dialog shown until either callback dismisses it. Success reloads cards so their
     * states refresh; an unsuccessful response shows a generic failure toast.
     */
    private void handleOper(int operType) {

        progressDialogHelper.show(getContext());

        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        ControlApi.batchOper(getContext(), account, sessionKey,
                getSelectedGroupId() + "", getCardIds(), operType + "", new ControlApi.BatchOperCallback() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (response.isSuccess()) {
                            Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
                            loadCardList();
                        } else {
                            Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
                        }
                        progressDialogHelper.dismiss();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        progressDialogHelper.dismiss();
                    }
                });

    }

    /**
     * The group id travels as a string extra here, while GroupMovingActivity receives it as an
     * int.
     */
    private void handleIpSwitch() {

        int selectGroupId = getSelectedGroupId();
        String cardIds = getCardIds();

        Intent intent = new Intent(getContext(), SwitchIpActivity.class);
        intent.putExtra("groupId", selectGroupId + "");
        intent.putExtra("cardIds", cardIds);
        startActivity(intent);
    }

    /**
     * Starts the screen through the context rather than the fragment, with the same card and group
     * extras as the other command screens.
     */
    private void handleIpLoc() {
        Intent intent = new Intent(getContext(), IpLocActivity.class);
        intent.putExtra("cardIds", getCardIds());
        intent.putExtra("groupId", getSelectedGroupId() + "");
        getContext().startActivity(intent);
    }

    /**
     * Mode "1" comes from command 16 and "0" from command 17; the device count is the size of the
     * selection at dispatch time.
     */
    private void handleRoot(String rootMode) {

        int groupId = getSelectedGroupId();
        String cardIds = getCardIds();
        Intent intent = new Intent(getContext(), RootActivity.class);
        intent.putExtra("groupId", groupId + "");
        intent.putExtra("cardIds", cardIds);
        intent.putExtra("deviceCount", selectPhoneList.size());
        intent.putExtra("mode", rootMode);
        startActivity(intent);
    }


    private void handleResolution() {
        int groupId = getSelectedGroupId();
        String cardIds = getCardIds();
        Intent intent = new Intent(getContext(), ResolutionActivity.class);
        intent.putExtra("groupId", groupId + "");
        intent.putExtra("cardIds", cardIds);
        startActivity(intent);
    }

    /**
     * Works like handleOper but calls the IP close endpoint: the dialog is dismissed before the
     * toast, the server message is shown on an unsuccessful response, and cards are not reloaded.
     */
    private void handleCloseIp() {
        progressDialogHelper.show(getContext());
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        ControlApi.ipClose(getContext(), account, sessionKey,
                getSelectedGroupId() + "", getCardIds(), new ControlApi.IpCloseCallback() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        progressDialogHelper.dismiss();
                        if (response.isSuccess()) {
                            Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progressDialogHelper.dismiss();
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Command types 3 and 4 come from command ids 10 and 15.
     */
    private void handleAppPermission(int commandType) {

        Intent intent = new Intent(getContext(), AppPermissionActivity.class);
        intent.putExtra("groupId", getSelectedGroupId() + "");
        intent.putExtra("cardIds", getCardIds());
        intent.putExtra("commandType", commandType);
        startActivity(intent);
    }

    /**
     * Command types 1 and 2 come from command ids 6 and 7.
     */
    private void handleAppTurnOnOff(int commandType) {

        Intent intent = new Intent(getContext(), AppTurnOnOffActivity.class);
        intent.putExtra("groupId", getSelectedGroupId() + "");
        intent.putExtra("cardIds", getCardIds());
        intent.putExtra("commandType", commandType);
        startActivity(intent);
    }

    private void handleNewPhone() {
        Intent intent = new Intent(getContext(), NewPhoneActivity.class);
        intent.putExtra("groupId", getSelectedGroupId() + "");
        intent.putExtra("cardIds", getCardIds());
        startActivity(intent);
    }

    /**
     * Only card ids are passed; no group id goes with this command.
     */
    private void handleSockHttp() {
        Intent intent = new Intent(getContext(), SockHttpActivity.class);
        intent.putExtra("cardIds", getCardIds());
        startActivity(intent);
    }

    /**
     * Searches cards by name, sending group id "-1" with the keyword instead of the selected
     * group. If all matches share one group they are shown directly and the group spinner moves to
     * that group without reloading; matches spread over several groups go to a picker dialog
     * instead.
     */
    private void searchCardList(String searchName) {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null || account.isEmpty() || sessionKey.isEmpty()) {
            return;
        }

        if (tvSearchName != null) {
            tvSearchName.setText("搜索：" + searchName);
        }

        DeviceApi.getCardList(getContext(), account, sessionKey, "-1", searchName, new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(CardListResponse response) {
                if (response != null && response.success && response.getList() != null && !response.getList().isEmpty()) {
                    List<CardInfo> cardList = response.getList();

                    // Example: matches in groups 4, 4, 4 are shown at once, while 4, 4, 7 open the
                    // picker.
                    int firstGroupId = cardList.get(0).getGroupid();

                    boolean allSameGroup = true;
                    for (CardInfo cardInfo : cardList) {
                        if (cardInfo.getGroupid() != firstGroupId) {
                            allSameGroup = false;
                            break;
                        }
                    }

                    if (allSameGroup) {
                        originalCardList = new ArrayList<>(cardList);
                        if (adapter != null) {
                            adapter.updateData(cardList);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        if (llEmpty != null) {
                            llEmpty.setVisibility(View.GONE);
                        }

                        if (groupInfoList != null && spinnerGroup != null) {
                            for (int i = 0; i < groupInfoList.size(); i++) {
                                if (groupInfoList.get(i).getGroupId() == firstGroupId) {
                                    if (spinnerGroup.getSelectedPosition() != i) {
                                        // Set before setSelection so the group listener keeps
                                        // these results instead of calling loadCardList.
                                        isSuppressLoadCardList = true;
                                        spinnerGroup.setSelection(i);
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        showGroupSelectDialog(cardList);
                    }
                } else {

                    // No match empties the list and shows a toast, leaving the search label in
                    // place.
                    if (adapter != null) {
                        adapter.updateData(new ArrayList<>());
                    }

                    Toast.makeText(getContext(), "未找到匹配的云机", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "搜索失败：" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets the user choose among matches from several groups; the confirmed cards replace the list
     * and become originalCardList. The spinner moves to the first chosen card's group, with the
     * reload suppressed as in searchCardList. An empty choice changes nothing.
     */
    private void showGroupSelectDialog(List<CardInfo> allCardList) {
        SelectCloudPhoneDialog dialog = new SelectCloudPhoneDialog(
                getContext(),
                allCardList,
                groupInfoList,
                new SelectCloudPhoneDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List<CardInfo> selectedCards, Map<Integer, List<CardInfo>> groupSelectMap) {
                        if (selectedCards == null || selectedCards.isEmpty()) {
                            return;
                        }

                        originalCardList = new ArrayList<>(selectedCards);
                        if (adapter != null) {
                            adapter.updateData(selectedCards);
                        }

                        int firstGroupId = selectedCards.get(0).getGroupid();
                        if (groupInfoList != null && spinnerGroup != null) {
                            for (int i = 0; i < groupInfoList.size(); i++) {
                                if (groupInfoList.get(i).getGroupId() == firstGroupId) {
                                    if (spinnerGroup.getSelectedPosition() != i) {
                                        isSuppressLoadCardList = true;
                                        spinnerGroup.setSelection(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
        );
        dialog.show();
    }

    /**
     * Shows a cancelable alert dialog with one confirm button, so the message stays until
     * dismissed; nothing is shown when the fragment is detached.
     */
    private void showCenterToast(String message) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("确定", null)
                .show();
    }

}
