/*
 * getResId finds a resource id by reflecting on the app's generated R class, e.g. field "market"
 * of R$string. On any failure it prints the stack trace and returns 0. makeToast delegates to
 * ToastHelper.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 *	资源引用工具类
 */
public class ResourceUtil {
	public static int getResId(String packageName, String type, String name) {  
        try {  
            Class<?> clazz = Class.forName(packageName + ".R$" + type);  
            Field field = clazz.getField(name);  
            return field.getInt(null);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return 0;  
    }

	public static Toast makeToast(Context ctx,CharSequence msg) {
		return ToastHelper.makeToast(ctx,msg);
	}
}
