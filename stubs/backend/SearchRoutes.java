/*
 * Stand-in for the search-suggestion host: "su" answers in the opensearch form [query, [suggestions]], the
 * suggestions being the words of data/search_words.txt that contain the query (at most ten).
 */
package backend;

import org.json.JSONArray;

public class SearchRoutes {

    public static void register(StandInBackend backend) {
        String[] words = StandInBackend.data("search_words.txt").split("\n");
        backend.route("su", (params, state) -> {
            String query = params.containsKey("wd") ? params.get("wd").trim() : "";
            JSONArray suggestions = new JSONArray();
            for (String word : words) {
                if (!query.isEmpty() && suggestions.length() < 10 && word.toLowerCase().contains(query.toLowerCase())) {
                    suggestions.put(word.trim());
                }
            }
            return new JSONArray().put(query).put(suggestions).toString();
        });
    }
}
