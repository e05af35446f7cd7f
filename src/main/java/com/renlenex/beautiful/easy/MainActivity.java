/*
 * Builds the launcher screen from two parallel lists: seven pages go into a pager through
 * FragmentAdapter, and seven tab icons go into a grid whose clicks move the pager. The lists are
 * matched only by index, so a tab's position is also its page's position. Adding a page without an
 * icon, or an icon without a page, breaks that pairing and leaves a tab that opens the wrong page
 * or no page at all.
 */
package com.renlenex.beautiful.easy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renlenex.beautiful.easy.adapter.FragmentAdapter;
import com.renlenex.beautiful.easy.adapter.TabAdapter;
import com.renlenex.beautiful.easy.base.BaseFragment;
import com.renlenex.beautiful.easy.ui.CollectFragment;
import com.renlenex.beautiful.easy.ui.EditFragment;
import com.renlenex.beautiful.easy.ui.EmptyFrament;
import com.renlenex.beautiful.easy.ui.Page1Fragment;
import com.renlenex.beautiful.easy.ui.Page2Fragment;
import com.renlenex.beautiful.easy.ui.ToolFrament;
import com.renlenex.beautiful.easy.ui.WallpaperFragment;

import java.util.ArrayList;
import java.util.Arrays;

import renlenex.beautiful.easy.on.R;

/**
 * The launcher: the pages in a pager, and a row of tab icons that switches between them.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayList<BaseFragment> pages = new ArrayList<>(Arrays.asList(new Page1Fragment(), new Page2Fragment(),
                new EditFragment(), new WallpaperFragment(), new CollectFragment(), new ToolFrament(), new EmptyFrament()));
        ViewPager pager = findViewById(R.id.pager);
        // The limit equals the page count, so once a page is created the pager keeps it instead of
        // destroying and rebuilding it when the user moves away.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages, new ArrayList<>()));
        RecyclerView tabs = findViewById(R.id.tabs);
        // The span count equals the page count, so every tab gets an equal cell in a single row.
        tabs.setLayoutManager(new GridLayoutManager(this, pages.size()));
        TabAdapter tabAdapter = new TabAdapter(Arrays.asList(R.mipmap.tab_page1, R.mipmap.tab_page2, R.mipmap.tab_page3,
                R.mipmap.tab_page4, R.mipmap.tab_page5, R.mipmap.tab_page6, R.mipmap.tab_page7));
        tabs.setAdapter(tabAdapter);
        // The clicked position goes straight to setCurrentItem, which relies on the icon order
        // matching the page order above.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> pager.setCurrentItem(position));
    }
}
