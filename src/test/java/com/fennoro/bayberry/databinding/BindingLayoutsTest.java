package com.fennoro.bayberry.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fennoro.bayberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Every binding class inflates its layout and binds it: bind() throws on any view id the layout
 * lacks, and the casts in it throw on a view of another type.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingLayoutsTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() {
        // The directory the binding classes were compiled to (not the test classes' one).
        URL one = ActivityRegisterBinding.class.getResource("ActivityRegisterBinding.class");
        String[] files = new File(one.getPath()).getParentFile().list();
        Arrays.sort(files);
        List<Object[]> names = new ArrayList<>();
        for (String f : files) {
            if (f.endsWith("Binding.class")) {
                names.add(new Object[] {f.substring(0, f.length() - ".class".length())});
            }
        }
        return names;
    }

    private final String name;

    public BindingLayoutsTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesAndBinds() throws Throwable {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Class<?> binding = Class.forName("com.fennoro.bayberry.databinding." + name);
        Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        Method bind = binding.getMethod("bind", View.class);
        try {
            ViewBinding inflated = (ViewBinding) inflate.invoke(null, LayoutInflater.from(context),
                    new FrameLayout(context), false);
            View root = inflated.getRoot();
            assertNotNull(root);
            ViewBinding bound = (ViewBinding) bind.invoke(null, root);
            assertSame(root, bound.getRoot());
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
