/*
 * Keeps a process-wide registry, reached through the single static instance, that maps type names
 * to bean classes and to DataView classes. Registering a name again replaces the earlier class,
 * and lookups of unknown names return null.
 */
package net.duohuo.core.dataview;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class TypeBeanRegister {
	
	private static TypeBeanRegister register = new TypeBeanRegister();
	
	private  Map<String,Class> map = new HashMap<String, Class>();

	private Map<String,Class<? extends DataView>> typeLayouts = new HashMap<String, Class<? extends DataView>>();

	
	public static TypeBeanRegister instance() {
		return register;
	}
	
	private TypeBeanRegister() {
		
	}
	
	public TypeBeanRegister register(String type,Class bean) {
		map.put(type, bean);
		return this;
	}
	
	public Class getType(String type) {
		return map.get(type);
	}

	/**
	 * 注册布局
	 */
	public void registerDataView(String type,Class<? extends DataView> dataViewClazz) {
		typeLayouts.put(type,dataViewClazz);
	}

	public DataView buildView(Context context, String type){
		Class<? extends  DataView> clazz = typeLayouts.get(type);
		DataView view;
		try {
			// Requires a constructor taking only a Context; setAccessible allows a non-public one.
			Constructor<? extends DataView> constructor =  clazz.getDeclaredConstructor(Context.class);
			constructor.setAccessible(true);
			view =  constructor.newInstance(context);
		} catch (Exception e) {
			// Any failure, including an unregistered type where clazz is null, is printed and
			// yields a null view.
			e.printStackTrace();
			view = null;
		}
		return view;
	}

}
