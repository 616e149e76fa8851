/*
 * Keeps a named list of static routes. Routes are added at the end, deleted by position, and read
 * by name through getIndexOf, which compares against each route's getName result.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

public class StaticRouteList{
    
    public String name;
    public Vector list;
    
    public StaticRouteList(String name){
        this.name = name;    
        list = new Vector();
    }
    
    public void addRoute(StaticRoute route){
        list.addElement(route);
    }    
    
    public void delRoute(int routeNum){
        try{
            list.removeElementAt(routeNum);
        }
        catch(Exception e){
            System.out.println("StaticRouteList.delRoute: ArrayIndexOutOfBoundsException");
        }    
    }
    
    /**
     * An unknown name gives -1, so elementAt throws and a new route built from five "no..."
     * strings is returned instead of null.
     */
    public StaticRoute getRoute(String name){
        try{
            return (StaticRoute) list.elementAt(getIndexOf(name));
        }catch(Exception e){
            return new StaticRoute("noDest","noMask","noGW","noType","noMetric");
        }
    }

    /**
     * Returns the first matching position, so a route whose name repeats an earlier one is never
     * returned by getRoute.
     */
    public int getIndexOf(String name){
        int index = 0;
        StaticRoute route;
        Enumeration routeEum = list.elements();
        while(routeEum.hasMoreElements()){
            route = (StaticRoute) routeEum.nextElement();
            if( route.getName().equals(name))
                return index;
            else
                index++;
        }
        return -1;
    }
    
}
