package com.renlenex.beautiful.easy.ui.second;

import static com.renlenex.beautiful.easy.ui.second.CalculatorActivity.evaluate;
import static org.junit.Assert.*;

import com.renlenex.beautiful.easy.model.DataModel;
import com.renlenex.beautiful.easy.util.WallpaperRepository;
import com.renlenex.beautiful.easy.util.WatermarkFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void wallpapersByCategoryAndCollectedState() {
        List<DataModel> men = WallpaperRepository.getByCategory("男明星");
        assertEquals(50, men.size());
        assertTrue(men.get(49).getImg().endsWith("blue.png"));
        assertTrue(WallpaperRepository.getByCategory("刺客信条").get(0).getImg().endsWith("red.png"));
        assertTrue(WallpaperRepository.getByCategory("x").isEmpty());
        int id = men.get(3).getId();
        WallpaperRepository.updateState(id, 1);
        assertTrue(collected(id));
        assertEquals(1, WallpaperRepository.getByCategory("男明星").get(3).getState());
        WallpaperRepository.updateState(id, 0);
        assertFalse(collected(id));
    }

    static boolean collected(int id) {
        return WallpaperRepository.getCollected().stream().anyMatch(m -> m.getId() == id);
    }

    @Test
    public void watermarkDatesAndDegrees() {
        assertEquals("星期日", WatermarkFormatter.getWeekDay(2024, 2, 3));
        assertEquals("星期六", WatermarkFormatter.getWeekDay(2024, 2, 2));
        assertEquals("116°23'49\"", WatermarkFormatter.formatDegree(116.397));
        assertEquals("39.909000°N", WatermarkFormatter.formatDegreeWithUnit(39.909, "°N"));
    }

    @Test
    public void calculatorPrecedenceAndErrors() {
        assertEquals("7.5", evaluate("8−1÷2×3+2−1"));
        assertEquals("错误", evaluate("5÷0"));
        assertEquals("错误", evaluate("5+"));
        assertEquals("错误", evaluate("1..2+1"));
    }
}
