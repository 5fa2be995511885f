/*
 * Manages user-defined pass group names, stored as a string list under the preference key
 * "lista_grupos" through PreferenceStore2. Each change follows a load, modify, save cycle.
 * buildGroupOptions always lists seven built-in options first (byday, byweek, bymonth, byyear,
 * bytitle, splitall, joinall), followed by one option per stored name. findGroup searches that
 * combined list and falls back to the splitall option. Since built-ins come first, a stored name
 * equal to a built-in id such as "byday" always resolves to the built-in option.
 */
package unnamed;

import android.content.Context;

import color.dev.com.tangerine.R;

import java.util.ArrayList;

public class PassGroups {

    //Adds a group entry to the list
    public static void addGroup(String groupName, Context context){
        // Null or empty names are ignored and nothing is saved.
        if (groupName !=null && groupName.length() >0){

            ArrayList<String> listKeys2= loadGroupKeys(context);

            boolean found=false;
            // The whole list is scanned. If the name is already present it is not added again, and
            // the list is saved only when it actually changes.
            for (String key2: listKeys2){
                if (groupName.equals(key2)){
                    found=true;
                }
            }
            if (!found){
                listKeys2.add(groupName);
                saveGroupKeys(listKeys2,context);
            }
        }

    }

    //Finds a group by key within the list. Returns the "splitall" option if not found
    public static GroupingOption findGroup(String key, Context context){
        for (GroupingOption option : buildGroupOptions(context)){
            if (option.getId().equals(key)){
                return option;
            }
        }
        // With no match, a new option equal in content to the built-in splitall entry is returned,
        // so callers never get null.
        return new GroupingOption(context.getResources().getString(R.string.agrupar_pases_no_agrupar),"splitall",context.getResources().getString(R.string.agrupar_pases_no_agrupar_exp));
    }

    public static ArrayList<String> loadGroupKeys(Context context){
        // Returns whatever list PreferenceStore2 holds under this key.
        return PreferenceStore2.getStringList("lista_grupos",context);
    }


    //Builds the list of group options
    public static ArrayList<GroupingOption> buildGroupOptions(Context context){
        ArrayList<String> listKeys = loadGroupKeys(context);

        ArrayList<GroupingOption> listOptions=new ArrayList<>();

        //SPLIT_DAY
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_dia),"byday",context.getResources().getString(R.string.agrupar_pases_dia_exp)));
        //SPLIT_WEEK
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_semana),"byweek",context.getResources().getString(R.string.agrupar_pases_semana_exp)));
        //SPLIT_MONTH
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_mes),"bymonth",context.getResources().getString(R.string.agrupar_pases_mes_exp)));
        //SPLIT_YEAR
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_anho),"byyear",context.getResources().getString(R.string.agrupar_pases_anho_exp)));
        //SPLIT_TITLE
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_titulo),"bytitle",context.getResources().getString(R.string.agrupar_pases_titulo_exp)));

        //SPLIT_ALL
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_no_agrupar),"splitall",context.getResources().getString(R.string.agrupar_pases_no_agrupar_exp)));
        //JOIN_ALL
        listOptions.add(new GroupingOption(context.getResources().getString(R.string.agrupar_pases_agrupar_todos),"joinall",context.getResources().getString(R.string.agrupar_pases_agrupar_todos_exp)));

        //Adds all registered options (key and value)
        for (String key: listKeys){
            // A stored name is used both as label and as id, with an empty explanation.
            listOptions.add(new GroupingOption(key,key,""));
        }

        return listOptions;
    }

    //remove a specific group entry from the list
    public static void removeGroup(GroupingOption groupOption, Context context){
        if (groupOption!=null){
            ArrayList<String> listKeys = loadGroupKeys(context);

            // The loop runs backwards so removing an element does not shift the indexes still to
            // be visited. Every copy of the id is removed.
            for (int i=listKeys.size()-1;i>=0;i--){
                if (listKeys.get(i).equals(groupOption.getId())){
                    listKeys.remove(i);
                }
            }
            // The list is saved even when nothing matched. A null option skips both the load and
            // the save.
            saveGroupKeys(listKeys, context);
        }
    }



    //save list of group entries
    public static void saveGroupKeys(ArrayList<String> list, Context context){
        // Overwrites the whole stored list, so whatever list is passed here becomes the complete
        // set of group names.
        PreferenceStore2.saveStringList("lista_grupos",list,context);
    }
}
