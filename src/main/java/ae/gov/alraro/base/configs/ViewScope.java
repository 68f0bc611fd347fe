/*
 * A Spring Scope that stores beans in the current JSF view root's view map. get creates a bean on
 * first use and stores it under the bean name; later calls in the same view return that same
 * object.
 */
package ae.gov.alraro.base.configs;

import java.util.Map;

import javax.faces.context.FacesContext;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.Scope;

/**
 * Spring scope "view": a bean lives in the current JSF view's map, as long as the page does.
 */
public class ViewScope implements Scope {

    private Map<String, Object> viewMap() {
        // Needs a JSF request with a view root; outside one, getCurrentInstance returns null and
        // this throws a NullPointerException.
        return FacesContext.getCurrentInstance().getViewRoot().getViewMap();
    }

    @Override
    public Object get(String name, ObjectFactory<?> objectFactory) {
        Object bean = viewMap().get(name);
        // The bean is created only when the name is missing, so a bean stored as null would be
        // created again.
        if (bean == null) {
            bean = objectFactory.getObject();
            viewMap().put(name, bean);
        }
        return bean;
    }

    @Override
    public Object remove(String name) {
        return viewMap().remove(name);
    }

    @Override
    public void registerDestructionCallback(String name, Runnable callback) {
    }

    @Override
    public Object resolveContextualObject(String key) {
        return null;
    }

    @Override
    public String getConversationId() {
        return null;
    }
}
