// Stand-in: the four Kotlin actions a library's Handler callback runs for messages 1 to 4.
package player;

import kotlin.jvm.functions.Function0;

public final class ActionSet {

    public final Function0<?> first;
    public final Function0<?> second;
    public final Function0<?> third;
    public final Function0<?> fourth;

    public ActionSet(Function0<?> first, Function0<?> second, Function0<?> third, Function0<?> fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
