package com.sec.android.app.ve.util;

import java.util.ArrayList;

public class EmojiList {

    private static ArrayList<String> unicodeList = new ArrayList<String>();

    static {

        unicodeList.add("0x263a"); // relaxed
        unicodeList.add("0x1f60a"); // blush :)
        unicodeList.add("0x1f600"); // grinning
        unicodeList.add("0x1f601"); // grin
        unicodeList.add("0x1f602"); // joy face with tears of joy
        unicodeList.add("0x1f603"); // smiley face
        unicodeList.add("0x1f604"); // smiling face with open mouth + smiling eyes
        unicodeList.add("0x1f605"); // smiling face with open mouth and cold sweat
        unicodeList.add("0x1f606"); // smiling face with open mouth and tightly-closed eyes
        unicodeList.add("0x1f607"); // smiling face with halo
        unicodeList.add("0x1f608"); // smiling face with horns
        unicodeList.add("0x1f609"); // winking face
        unicodeList.add("0x1f62f"); // hushed face
        unicodeList.add("0x1f610"); // neutral face
        unicodeList.add("0x1f611"); // expressionless face :|
        unicodeList.add("0x1f615"); // confused :S
        unicodeList.add("0x1f620"); // angry face >:(
        unicodeList.add("0x1f62c"); // grimacing face
        unicodeList.add("0x1f621"); // pouting face
        unicodeList.add("0x1f622"); // crying face
        unicodeList.add("0x1f634"); // sleeping face
        unicodeList.add("0x1f62e"); // face with open mouth :o
        unicodeList.add("0x1f623"); // persevering face
        unicodeList.add("0x1f624"); // face with look of triumph >:-)
        unicodeList.add("0x1f625"); // disappointed but relieved face
        unicodeList.add("0x1f626"); // frowning face with open mouth :(
        unicodeList.add("0x1f627"); // anguished face
        unicodeList.add("0x1f628"); // fearful face
        unicodeList.add("0x1f629"); // weary face
        unicodeList.add("0x1f630"); // face with open mouth and cold sweat
        unicodeList.add("0x1f61f"); // worried
        unicodeList.add("0x1f631"); // screaming face :o
        unicodeList.add("0x1f632"); // astonished face
        unicodeList.add("0x1f633"); // flushed face :$
        unicodeList.add("0x1f635"); // dizzy face 8|
        unicodeList.add("0x1f636"); // face without mouth
        unicodeList.add("0x1f637"); // face with medical mask
        unicodeList.add("0x1f61e"); // disappointed :(
        unicodeList.add("0x1f612"); // unamused :/
        unicodeList.add("0x1f60d"); // smiling face with heart-shaped eyes <3
        unicodeList.add("0x1f61b"); // face with stuck-out tongue :p :P
        unicodeList.add("0x1f61c"); // face with stuck-out tongue and winking eye
        unicodeList.add("0x1f61d"); // face with stuck-out tongue and tightly-closed eyes
        unicodeList.add("0x1f60b"); // face savoring delicious food :b
        unicodeList.add("0x1f617"); // kissing face :-*
        unicodeList.add("0x1f619"); // kissing face with smiling eyes
        unicodeList.add("0x1f618"); // face throwing a kiss :x :X
        unicodeList.add("0x1f61a"); // kissing face with closed eyes :(*)
        unicodeList.add("0x1f60e"); // smiling face with sunglasses B)
        unicodeList.add("0x1f62d"); // loudly crying face
        unicodeList.add("0x1f60c"); // relieved
        unicodeList.add("0x1f616"); // confounded :S
        unicodeList.add("0x1f614"); // pensive
        unicodeList.add("0x1f62a"); // sleepy 8|
        unicodeList.add("0x1f60f"); // smirking face
        unicodeList.add("0x1f613"); // cold sweat
        unicodeList.add("0x1f62b"); // tired face
        unicodeList.add("0x1f64b"); // happy person raising one hand
        unicodeList.add("0x1f64c"); // person raising both hands in celebration
        unicodeList.add("0x1f64d"); // person frowning
        unicodeList.add("0x1f645"); // face with no good gesture
        unicodeList.add("0x1f646"); // face with ok gesture
        unicodeList.add("0x1f647"); // person bowing deeply
        unicodeList.add("0x1f64e"); // person with pouting face
        unicodeList.add("0x1f64f"); // person with folded hands
        unicodeList.add("0x1f63a"); // smiling cat face with open mouth
        unicodeList.add("0x1f63c"); // cat face with ironic smile
        unicodeList.add("0x1f638"); // grinning cat face with smiling eyes
        unicodeList.add("0x1f639"); // cat face with tears of joy
        unicodeList.add("0x1f63b"); // smiling cat face with heart-shaped eyes
        unicodeList.add("0x1f63d"); // kissing cat face with closed eyes
        unicodeList.add("0x1f63f"); // crying cat face
        unicodeList.add("0x1f63e"); // pouting cat face
        unicodeList.add("0x1f640"); // weary cat face
        unicodeList.add("0x1f648"); // see-no-evil face
        unicodeList.add("0x1f649"); // hear-no-evil face
        unicodeList.add("0x1f64a"); // speak-no-evil face
        unicodeList.add("0x1f4a9"); // pile of poo
        unicodeList.add("0x1f476"); // baby
        unicodeList.add("0x1f466"); // boy
        unicodeList.add("0x1f467"); // girl
        unicodeList.add("0x1f468"); // man
        unicodeList.add("0x1f469"); // woman
        unicodeList.add("0x1f474"); // older man
        unicodeList.add("0x1f475"); // older woman
        unicodeList.add("0x1f48f"); // kiss
        unicodeList.add("0x1f491"); // couple with heart
        unicodeList.add("0x1f46a"); // family
        unicodeList.add("0x1f46b"); // man and woman holding hands
        unicodeList.add("0x1f46c"); // two men holding hands
        unicodeList.add("0x1f46d"); // two women holding hands
        unicodeList.add("0x1f464"); // bust in silhouette
        unicodeList.add("0x1f465"); // busts in silhouette
        unicodeList.add("0x1f46e"); // police officer
        unicodeList.add("0x1f477"); // construction worker
        unicodeList.add("0x1f481"); // information desk person
        unicodeList.add("0x1f482"); // guardsman
        unicodeList.add("0x1f46f"); // woman with bunny ears
        unicodeList.add("0x1f470"); // bride with veil
        unicodeList.add("0x1f478"); // princess
        unicodeList.add("0x1f385"); // santa claus
        unicodeList.add("0x1f47c"); // baby angel
        unicodeList.add("0x1f471"); // person with blond hair
        unicodeList.add("0x1f472"); // man with gua pi mao
        unicodeList.add("0x1f473"); // man with turban
        unicodeList.add("0x1f483"); // dancer
        unicodeList.add("0x1f486"); // face massage
        unicodeList.add("0x1f487"); // haircut
        unicodeList.add("0x1f485"); // nail polish
        unicodeList.add("0x1f47b"); // ghost
        unicodeList.add("0x1f479"); // japanese ogre
        unicodeList.add("0x1f47a"); // japanese goblin
        unicodeList.add("0x1f47d"); // alien
        unicodeList.add("0x1f47e"); // space invader
        unicodeList.add("0x1f47f"); // imp
        unicodeList.add("0x1f480"); // skull
        unicodeList.add("0x1f4aa"); // flexed biceps
        unicodeList.add("0x1f440"); // eyes
        unicodeList.add("0x1f442"); // ear
        unicodeList.add("0x1f443"); // nose
        unicodeList.add("0x1f463"); // footprints
        unicodeList.add("0x1f444"); // lips
        unicodeList.add("0x1f445"); // tongue
        unicodeList.add("0x1f48b"); // kiss mark
        unicodeList.add("0x2764"); // heavy black heart <3
        unicodeList.add("0x1f499"); // blue heart
        unicodeList.add("0x1f49a"); // green heart
        unicodeList.add("0x1f49b"); // yellow heart
        unicodeList.add("0x1f49c"); // purple heart
        unicodeList.add("0x1f493"); // beating heart
        unicodeList.add("0x1f494"); // broken heart </3
        unicodeList.add("0x1f495"); // two hearts
        unicodeList.add("0x1f496"); // sparkling heart
        unicodeList.add("0x1f497"); // growing heart
        unicodeList.add("0x1f498"); // heart with arrow
        unicodeList.add("0x1f49d"); // heart with ribbon
        unicodeList.add("0x1f49e"); // revolving hearts
        unicodeList.add("0x1f49f"); // heart decoration
        unicodeList.add("0x1f44d"); // thumbs up (+1)
        unicodeList.add("0x1f44e"); // thumbs down (-1)
        unicodeList.add("0x1f44c"); // ok hand
        unicodeList.add("0x270a"); // raised fist
        unicodeList.add("0x270c"); // victory hand
        unicodeList.add("0x270b"); // raised hand
        unicodeList.add("0x1f44a"); // fisted hand
        unicodeList.add("0x261d"); // white up pointing index
        unicodeList.add("0x1f446"); // up pointing backhand index
        unicodeList.add("0x1f447"); // down pointing backhand index
        unicodeList.add("0x1f448"); // left pointing backhand index
        unicodeList.add("0x1f449"); // right pointing backhand index
        unicodeList.add("0x1f44b"); // wave
        unicodeList.add("0x1f44f"); // clap
        unicodeList.add("0x1f450"); // open hands
        unicodeList.add("0x1f530"); // japanese symbol for beginner
        unicodeList.add("0x1f484"); // lipstick
        unicodeList.add("0x1f45e"); // man’s shoe
        unicodeList.add("0x1f45f"); // athletic shoe
        unicodeList.add("0x1f451"); // crown
        unicodeList.add("0x1f452"); // womans hat
        unicodeList.add("0x1f3a9"); // top hat
        unicodeList.add("0x1f393"); // graduation cap
        unicodeList.add("0x1f453"); // eyeglasses
        unicodeList.add("0x231a"); // watch
        unicodeList.add("0x1f454"); // necktie
        unicodeList.add("0x1f455"); // t-shirt
        unicodeList.add("0x1f456"); // jeans
        unicodeList.add("0x1f457"); // dress
        unicodeList.add("0x1f458"); // kimono
        unicodeList.add("0x1f459"); // bikini
        unicodeList.add("0x1f460"); // high-heeled shoe
        unicodeList.add("0x1f461"); // womans sandal
        unicodeList.add("0x1f462"); // womans boots
        unicodeList.add("0x1f45a"); // womans clothes
        unicodeList.add("0x1f45c"); // handbag
        unicodeList.add("0x1f4bc"); // briefcase
        unicodeList.add("0x1f392"); // school satchel
        unicodeList.add("0x1f45d"); // pouch
        unicodeList.add("0x1f45b"); // womans wallet
        unicodeList.add("0x1f4b0"); // money bag
        unicodeList.add("0x1f4b3"); // credit card
        unicodeList.add("0x1f4b2"); // heavy dollar sign
        unicodeList.add("0x1f4b5"); // banknote with dollar sign
        unicodeList.add("0x1f4b4"); // banknote with yen sign
        unicodeList.add("0x1f4b6"); // banknote with euro sign
        unicodeList.add("0x1f4b7"); // banknote with pound sign
        unicodeList.add("0x1f4b8"); // money with wings
        unicodeList.add("0x1f4b1"); // currency exchange
        unicodeList.add("0x1f52b"); // pistol
        unicodeList.add("0x1f52a"); // hocho
        unicodeList.add("0x1f4a3"); // bomb
        unicodeList.add("0x1f489"); // syringe
        unicodeList.add("0x1f48a"); // pill
        unicodeList.add("0x1f6ac"); // smoking symbol
        unicodeList.add("0x1f514"); // bell
        unicodeList.add("0x1f515"); // bell with cancellation stroke
        unicodeList.add("0x1f6aa"); // right-facing door
        unicodeList.add("0x1f52c"); // microscope
        unicodeList.add("0x1f52d"); // telescope
        unicodeList.add("0x1f52e"); // crystal ball
        unicodeList.add("0x1f526"); // electric torch
        unicodeList.add("0x1f50b"); // battery
        unicodeList.add("0x1f50c"); // electric plug
        unicodeList.add("0x1f4dc"); // scroll
        unicodeList.add("0x1f4d7"); // green book
        unicodeList.add("0x1f4d8"); // blue book
        unicodeList.add("0x1f4d9"); // orange book
        unicodeList.add("0x1f4da"); // books
        unicodeList.add("0x1f4d4"); // decorative notebook
        unicodeList.add("0x1f4d2"); // ledger
        unicodeList.add("0x1f4d1"); // bookmark tabs
        unicodeList.add("0x1f4d3"); // notebook
        unicodeList.add("0x1f4d5"); // closed book
        unicodeList.add("0x1f4d6"); // open book
        unicodeList.add("0x1f4f0"); // newspaper
        unicodeList.add("0x1f4db"); // name badge
        unicodeList.add("0x1f383"); // jack-o-lantern
        unicodeList.add("0x1f384"); // christmas tree
        unicodeList.add("0x1f380"); // ribbon
        unicodeList.add("0x1f381"); // wrapped present
        unicodeList.add("0x1f382"); // birthday cake
        unicodeList.add("0x1f388"); // baloon
        unicodeList.add("0x1f386"); // firework
        unicodeList.add("0x1f387"); // sparkler
        unicodeList.add("0x1f389"); // party popper
        unicodeList.add("0x1f38a"); // confetti ball
        unicodeList.add("0x1f38d"); // pine decoration
        unicodeList.add("0x1f38b"); // tanabata tree
        unicodeList.add("0x1f4f1"); // mobile phone
        unicodeList.add("0x1f4f2"); // mobile phone with arrow
        unicodeList.add("0x1f4df"); // pager
        unicodeList.add("0x260e"); // black telephone
        unicodeList.add("0x1f4de"); // telephone reciever
        unicodeList.add("0x1f4e0"); // facsimile machine
        unicodeList.add("0x1f4e6"); // package
        unicodeList.add("0x2709"); // envelope
        unicodeList.add("0x1f4e8"); // incoming envelope
        unicodeList.add("0x1f4e9"); // envelope with arrow
        unicodeList.add("0x1f4ea"); // closed mailbox with lowered flag
        unicodeList.add("0x1f4eb"); // closed mailbox with raised flag
        unicodeList.add("0x1f4ed"); // open mailbox with lowered flag
        unicodeList.add("0x1f4ec"); // open mailbox with raised flag
        unicodeList.add("0x1f4ee"); // postbox
        unicodeList.add("0x1f4e4"); // outbox tray
        unicodeList.add("0x1f4e5"); // inbox tray
        unicodeList.add("0x1f4ef"); // postal horn
        unicodeList.add("0x1f4e2"); // loudspeaker
        unicodeList.add("0x1f4e3"); // mega phone
        unicodeList.add("0x1f4e1"); // satellite antenna
        unicodeList.add("0x1f4ac"); // speech balloon
        unicodeList.add("0x1f4ad"); // thought ballon
        unicodeList.add("0x2712"); // black nib
        unicodeList.add("0x270f"); // pencil
        unicodeList.add("0x1f4dd"); // memo
        unicodeList.add("0x1f4cf"); // straight ruler
        unicodeList.add("0x1f4d0"); // triangular ruler
        unicodeList.add("0x1f4cd"); // round pushpin
        unicodeList.add("0x1f4cc"); // pushpin
        unicodeList.add("0x1f4ce"); // paperclip
        unicodeList.add("0x2702"); // black scissors
        unicodeList.add("0x1f4ba"); // seat
        unicodeList.add("0x1f4bb"); // personal computer
        unicodeList.add("0x1f4bd"); // minidisc
        unicodeList.add("0x1f4be"); // floppy disc
        unicodeList.add("0x1f4bf"); // optical disc
        unicodeList.add("0x1f4c6"); // tear off calendar
        unicodeList.add("0x1f4c5"); // calendar
        unicodeList.add("0x1f4c7"); // card index
        unicodeList.add("0x1f4cb"); // clipboard
        unicodeList.add("0x1f4c1"); // file folder
        unicodeList.add("0x1f4c2"); // open file folder
        unicodeList.add("0x1f4c3"); // page with curl
        unicodeList.add("0x1f4c4"); // page facing up
        unicodeList.add("0x1f4ca"); // bar chart
        unicodeList.add("0x1f4c8"); // chart with upwards trend
        unicodeList.add("0x1f4c9"); // chart with downwards trend
        unicodeList.add("0x26fa"); // tent
        unicodeList.add("0x1f3a1"); // ferris wheel
        unicodeList.add("0x1f3a2"); // roller coaster
        unicodeList.add("0x1f3a0"); // carousel horse
        unicodeList.add("0x1f3aa"); // circus tent
        unicodeList.add("0x1f3a8"); // artist palette
        unicodeList.add("0x1f3ac"); // clapper board
        unicodeList.add("0x1f3a5"); // movie camera
        unicodeList.add("0x1f4f7"); // camera
        unicodeList.add("0x1f4f9"); // video camera
        unicodeList.add("0x1f3a6"); // cinema
        unicodeList.add("0x1f3ad"); // performing arts
        unicodeList.add("0x1f3ab"); // ticket
        unicodeList.add("0x1f3ae"); // video game
        unicodeList.add("0x1f3b2"); // game die
        unicodeList.add("0x1f3b0"); // slot machine
        unicodeList.add("0x1f0cf"); // playing card black joker
        unicodeList.add("0x1f3b4"); // flower playing cards
        unicodeList.add("0x1f004"); // mahjong tile red dragon
        unicodeList.add("0x1f3af"); // direct hit
        unicodeList.add("0x1f4fa"); // television
        unicodeList.add("0x1f4fb"); // radio
        unicodeList.add("0x1f4c0"); // dvd
        unicodeList.add("0x1f4fc"); // video cassette
        unicodeList.add("0x1f3a7"); // headphone
        unicodeList.add("0x1f3a4"); // microphone
        unicodeList.add("0x1f3b5"); // musical note
        unicodeList.add("0x1f3b6"); // multiple musical notes
        unicodeList.add("0x1f3bc"); // musical score
        unicodeList.add("0x1f3bb"); // violin
        unicodeList.add("0x1f3b9"); // musical keyboard
        unicodeList.add("0x1f3b7"); // saxophone
        unicodeList.add("0x1f3ba"); // trumpet
        unicodeList.add("0x1f3b8"); // guitar
        unicodeList.add("0x303d"); // part alternation mark
        unicodeList.add("0x1f415"); // dog
        unicodeList.add("0x1f436"); // dog face
        unicodeList.add("0x1f429"); // poodle
        unicodeList.add("0x1f408"); // cat
        unicodeList.add("0x1f431"); // cat face
        unicodeList.add("0x1f400"); // rat
        unicodeList.add("0x1f401"); // mouse
        unicodeList.add("0x1f42d"); // mouse face
        unicodeList.add("0x1f439"); // hamster face
        unicodeList.add("0x1f422"); // turtle
        unicodeList.add("0x1f407"); // rabbit
        unicodeList.add("0x1f430"); // rabbit face
        unicodeList.add("0x1f413"); // rooster
        unicodeList.add("0x1f414"); // chicken
        unicodeList.add("0x1f423"); // hatching chick
        unicodeList.add("0x1f424"); // baby chick
        unicodeList.add("0x1f425"); // front-facing baby chick
        unicodeList.add("0x1f426"); // bird
        unicodeList.add("0x1f40f"); // ram
        unicodeList.add("0x1f411"); // sheep
        unicodeList.add("0x1f410"); // goat
        unicodeList.add("0x1f43a"); // wolf face
        unicodeList.add("0x1f403"); // water buffalo
        unicodeList.add("0x1f402"); // ox
        unicodeList.add("0x1f404"); // cow
        unicodeList.add("0x1f42e"); // cow face
        unicodeList.add("0x1f434"); // horse face
        unicodeList.add("0x1f417"); // boar
        unicodeList.add("0x1f416"); // pig
        unicodeList.add("0x1f437"); // pig face
        unicodeList.add("0x1f43d"); // pig nose
        unicodeList.add("0x1f438"); // frog face
        unicodeList.add("0x1f40d"); // snake
        unicodeList.add("0x1f43c"); // panda face
        unicodeList.add("0x1f427"); // penguin
        unicodeList.add("0x1f418"); // elephant
        unicodeList.add("0x1f428"); // koala
        unicodeList.add("0x1f412"); // monkey
        unicodeList.add("0x1f435"); // monkey face
        unicodeList.add("0x1f406"); // leopard
        unicodeList.add("0x1f42f"); // tiger face
        unicodeList.add("0x1f43b"); // bear face
        unicodeList.add("0x1f42b"); // two-hump camel
        unicodeList.add("0x1f42a"); // one-hump camel
        unicodeList.add("0x1f40a"); // crocodile
        unicodeList.add("0x1f433"); // spouting whale
        unicodeList.add("0x1f40b"); // whale
        unicodeList.add("0x1f41f"); // fish
        unicodeList.add("0x1f420"); // tropical fish
        unicodeList.add("0x1f421"); // blowfish
        unicodeList.add("0x1f419"); // octopus
        unicodeList.add("0x1f41a"); // spiral shell
        unicodeList.add("0x1f42c"); // dolphin
        unicodeList.add("0x1f40c"); // snail
        unicodeList.add("0x1f41b"); // bug
        unicodeList.add("0x1f41c"); // ant
        unicodeList.add("0x1f41d"); // honeybee
        unicodeList.add("0x1f41e"); // lady beetle
        unicodeList.add("0x1f432"); // dragon face
        unicodeList.add("0x1f409"); // dragon
        unicodeList.add("0x1f43e"); // paw prints
        unicodeList.add("0x1f378"); // cocktail glass
        unicodeList.add("0x1f37a"); // beer mug
        unicodeList.add("0x1f37b"); // clinking beer mugs
        unicodeList.add("0x1f377"); // wine glass
        unicodeList.add("0x1f379"); // tropical drink
        unicodeList.add("0x1f376"); // sake bottle and cup
        unicodeList.add("0x2615"); // hot beverage
        unicodeList.add("0x1f375"); // teacup without handle
        unicodeList.add("0x1f37c"); // baby bottle
        unicodeList.add("0x1f374"); // fork and knife
        unicodeList.add("0x1f368"); // ice cream
        unicodeList.add("0x1f367"); // sharved ice
        unicodeList.add("0x1f366"); // soft ice cream
        unicodeList.add("0x1f369"); // doughnut
        unicodeList.add("0x1f370"); // shortcake
        unicodeList.add("0x1f36a"); // cookie
        unicodeList.add("0x1f36b"); // chocolate bar
        unicodeList.add("0x1f36c"); // candy
        unicodeList.add("0x1f36d"); // lollipop
        unicodeList.add("0x1f36e"); // custard
        unicodeList.add("0x1f36f"); // honey pot
        unicodeList.add("0x1f373"); // cooking
        unicodeList.add("0x1f354"); // hamburger
        unicodeList.add("0x1f35f"); // fries
        unicodeList.add("0x1f35d"); // spaghetti
        unicodeList.add("0x1f355"); // slice of pizza
        unicodeList.add("0x1f356"); // meat on bone
        unicodeList.add("0x1f357"); // poultry leg
        unicodeList.add("0x1f364"); // fried shrimp
        unicodeList.add("0x1f363"); // sushi
        unicodeList.add("0x1f371"); // bento box
        unicodeList.add("0x1f35e"); // bread
        unicodeList.add("0x1f35c"); // steaming bowl
        unicodeList.add("0x1f359"); // rice ball
        unicodeList.add("0x1f35a"); // cooked rice
        unicodeList.add("0x1f35b"); // curry and rice
        unicodeList.add("0x1f372"); // pot of food
        unicodeList.add("0x1f365"); // fish cake with swirl design
        unicodeList.add("0x1f362"); // oden
        unicodeList.add("0x1f361"); // dango
        unicodeList.add("0x1f358"); // rice cracker
        unicodeList.add("0x1f360"); // roasted sweet potato
        unicodeList.add("0x1f34c"); // banana
        unicodeList.add("0x1f34e"); // red apple
        unicodeList.add("0x1f34f"); // green apple
        unicodeList.add("0x1f34a"); // tangerine
        unicodeList.add("0x1f34b"); // lemon
        unicodeList.add("0x1f344"); // mushroom
        unicodeList.add("0x1f345"); // tomato
        unicodeList.add("0x1f346"); // aubergine
        unicodeList.add("0x1f347"); // grapes
        unicodeList.add("0x1f348"); // melon
        unicodeList.add("0x1f349"); // watermelon
        unicodeList.add("0x1f350"); // pear
        unicodeList.add("0x1f351"); // peach
        unicodeList.add("0x1f352"); // cherries
        unicodeList.add("0x1f353"); // strawberry
        unicodeList.add("0x1f34d"); // pineapple
        unicodeList.add("0x1f330"); // chestnut
        unicodeList.add("0x1f331"); // seedling
        unicodeList.add("0x1f332"); // evergreen tree
        unicodeList.add("0x1f333"); // decidous tree
        unicodeList.add("0x1f334"); // palm tree
        unicodeList.add("0x1f335"); // cactus
        unicodeList.add("0x1f337"); // tulip
        unicodeList.add("0x1f338"); // cherry blossom
        unicodeList.add("0x1f339"); // rose
        unicodeList.add("0x1f340"); // four leaf clover
        unicodeList.add("0x1f341"); // maple leaf
        unicodeList.add("0x1f342"); // fallen leaf
        unicodeList.add("0x1f343"); // leaf fluttering in wind
        unicodeList.add("0x1f33a"); // hibiscus
        unicodeList.add("0x1f33b"); // sunflower
        unicodeList.add("0x1f33c"); // blossom
        unicodeList.add("0x1f33d"); // ear of maize
        unicodeList.add("0x1f33e"); // ear of rice
        unicodeList.add("0x1f33f"); // herb
        unicodeList.add("0x2600"); // white sun with rays
        unicodeList.add("0x1f308"); // rainbow
        unicodeList.add("0x26c5"); // sun behind cloud
        unicodeList.add("0x2601"); // cloud
        unicodeList.add("0x1f301"); // foggy
        unicodeList.add("0x1f302"); // closed umbrella
        unicodeList.add("0x2614"); // umbrella with rain drops
        unicodeList.add("0x1f4a7"); // droplet
        unicodeList.add("0x26a1"); // high voltage
        unicodeList.add("0x1f300"); // cyclone
        unicodeList.add("0x2744"); // snowflake
        unicodeList.add("0x26c4"); // snowman without snow
        unicodeList.add("0x1f319"); // crescent moon
        unicodeList.add("0x1f31e"); // sun with face
        unicodeList.add("0x1f31d"); // full moon with face
        unicodeList.add("0x1f31a"); // new moon with face
        unicodeList.add("0x1f31b"); // first quarter moon with face
        unicodeList.add("0x1f31c"); // last quarter moon with face
        unicodeList.add("0x1f311"); // new moon symbol
        unicodeList.add("0x1f312"); // waxing crescent moon symbol
        unicodeList.add("0x1f313"); // first quarter moon symbol
        unicodeList.add("0x1f314"); // waxing gibbous moon symbol
        unicodeList.add("0x1f315"); // full moon symbol
        unicodeList.add("0x1f316"); // waning gibbous moon symbol
        unicodeList.add("0x1f317"); // last quarter moon symbol
        unicodeList.add("0x1f318"); // waning crescent moon symbol
        unicodeList.add("0x1f391"); // rice scene
        unicodeList.add("0x1f304"); // sunrise over mountains
        unicodeList.add("0x1f305"); // sunrise
        unicodeList.add("0x1f307"); // sunset over buildings
        unicodeList.add("0x1f306"); // cityscape at dusk
        unicodeList.add("0x1f303"); // night with stars
        unicodeList.add("0x1f30c"); // milky way
        unicodeList.add("0x1f309"); // bridge at night
        unicodeList.add("0x1f30a"); // water wave
        unicodeList.add("0x1f30b"); // volcano
        unicodeList.add("0x1f30e"); // earth globe: Americas
        unicodeList.add("0x1f30f"); // earth globe: Asia-Australia
        unicodeList.add("0x1f30d"); // earth globe: Europe-Africa
        unicodeList.add("0x1f310"); // globe with meridians
        unicodeList.add("0x1f3e0"); // house building
        unicodeList.add("0x1f3e1"); // house with garden
        unicodeList.add("0x1f3e2"); // office building
        unicodeList.add("0x1f3e3"); // japanese post office
        unicodeList.add("0x1f3e4"); // european post office
        unicodeList.add("0x1f3e5"); // hospital
        unicodeList.add("0x1f3e6"); // bank
        unicodeList.add("0x1f3e7"); // automated teller machine
        unicodeList.add("0x1f3e8"); // hotel
        unicodeList.add("0x1f3e9"); // love hotel
        unicodeList.add("0x1f3ea"); // convenience store
        unicodeList.add("0x1f3eb"); // school
        unicodeList.add("0x26ea"); // church
        unicodeList.add("0x26f2"); // fountain
        unicodeList.add("0x1f3ec"); // department store
        unicodeList.add("0x1f3f0"); // castle
        unicodeList.add("0x1f3ed"); // factory
        unicodeList.add("0x1f5fb"); // mount fuji
        unicodeList.add("0x1f5fc"); // tokyo tower
        unicodeList.add("0x1f5fd"); // statue of liberty
        unicodeList.add("0x1f5ff"); // moai
        unicodeList.add("0x2693"); // anchor
        unicodeList.add("0x1f488"); // barber pole
        unicodeList.add("0x1f527"); // wrench
        unicodeList.add("0x1f528"); // hammer
        unicodeList.add("0x1f529"); // nut and bolt
        unicodeList.add("0x1f6bf"); // shower
        unicodeList.add("0x1f6c1"); // bathtub
        unicodeList.add("0x1f6c0"); // bath
        unicodeList.add("0x1f6bd"); // toilet
        unicodeList.add("0x1f6be"); // water closet
        unicodeList.add("0x1f3bd"); // running shirt with sash
        unicodeList.add("0x1f3a3"); // fishing pole and fish
        unicodeList.add("0x1f3b1"); // billiards
        unicodeList.add("0x1f3b3"); // bowling
        unicodeList.add("0x26be"); // baseball
        unicodeList.add("0x26f3"); // flag in hole
        unicodeList.add("0x1f3be"); // tennis racquet and ball
        unicodeList.add("0x26bd"); // soccer ball
        unicodeList.add("0x1f3bf"); // ski and ski boot
        unicodeList.add("0x1f3c0"); // basket ball and hoop
        unicodeList.add("0x1f3c1"); // checkered flag
        unicodeList.add("0x1f3c2"); // snowboarder
        unicodeList.add("0x1f3c3"); // runner
        unicodeList.add("0x1f3c4"); // surfer
        unicodeList.add("0x1f3c6"); // trophy
        unicodeList.add("0x1f3c7"); // horse racing
        unicodeList.add("0x1f40e"); // horse
        unicodeList.add("0x1f3c8"); // american football
        unicodeList.add("0x1f3c9"); // rugby football
        unicodeList.add("0x1f3ca"); // swimmer
        unicodeList.add("0x1f682"); // steam locomotive
        unicodeList.add("0x1f683"); // railway carriage
        unicodeList.add("0x1f684"); // high-speed train
        unicodeList.add("0x1f685"); // high-speed train with bullet nose
        unicodeList.add("0x1f686"); // train
        unicodeList.add("0x1f687"); // metro
        unicodeList.add("0x24c2"); // circle M
        unicodeList.add("0x1f688"); // light rail
        unicodeList.add("0x1f68a"); // tramway
        unicodeList.add("0x1f68b"); // tram car
        unicodeList.add("0x1f68c"); // bus
        unicodeList.add("0x1f68d"); // oncoming bus
        unicodeList.add("0x1f68e"); // trolley bus
        unicodeList.add("0x1f68f"); // bus stop
        unicodeList.add("0x1f690"); // minibus
        unicodeList.add("0x1f691"); // ambulance
        unicodeList.add("0x1f692"); // fire engine
        unicodeList.add("0x1f693"); // police car
        unicodeList.add("0x1f694"); // oncoming police car
        unicodeList.add("0x1f695"); // taxi
        unicodeList.add("0x1f696"); // oncoming taxi
        unicodeList.add("0x1f697"); // automobile
        unicodeList.add("0x1f698"); // oncoming automobile
        unicodeList.add("0x1f699"); // recreational vehicle
        unicodeList.add("0x1f69a"); // delivery truck
        unicodeList.add("0x1f69b"); // articulated lorry
        unicodeList.add("0x1f69c"); // tractor
        unicodeList.add("0x1f69d"); // monorail
        unicodeList.add("0x1f69e"); // mountain railway
        unicodeList.add("0x1f69f"); // suspension railway
        unicodeList.add("0x1f6a0"); // mountain cableway
        unicodeList.add("0x1f6a1"); // auerial tramway
        unicodeList.add("0x1f6a2"); // ship
        unicodeList.add("0x1f6a3"); // rowboat
        unicodeList.add("0x1f681"); // hellicopter
        unicodeList.add("0x2708"); // airplane with wings
        unicodeList.add("0x1f6c2"); // passport control
        unicodeList.add("0x1f6c3"); // customs
        unicodeList.add("0x1f6c4"); // baggage claim
        unicodeList.add("0x1f6c5"); // locker
        unicodeList.add("0x26f5"); // sailboat
        unicodeList.add("0x1f6b2"); // bicycle
        unicodeList.add("0x1f6b3"); // ban bicycle
        unicodeList.add("0x1f6b4"); // bicyclist
        unicodeList.add("0x1f6b5"); // mountain bicyclist
        unicodeList.add("0x1f6b7"); // no pedestrians
        unicodeList.add("0x1f6b8"); // childten crossing
        unicodeList.add("0x1f689"); // station
        unicodeList.add("0x1f680"); // rocket
        unicodeList.add("0x1f6a4"); // speedboat
        unicodeList.add("0x1f6b6"); // pedestrian
        unicodeList.add("0x26fd"); // fuel pump
        unicodeList.add("0x1f17f"); // negative squared latin capital letter P
        unicodeList.add("0x1f6a5"); // horizontal traffic light
        unicodeList.add("0x1f6a6"); // vertical traffic light
        unicodeList.add("0x1f6a7"); // construction sign
        unicodeList.add("0x1f6a8"); // police car light
        unicodeList.add("0x2668"); // hot springs
        unicodeList.add("0x1f48c"); // love letter
        unicodeList.add("0x1f48d"); // ring
        unicodeList.add("0x1f48e"); // gem stone
        unicodeList.add("0x1f490"); // bouquet
        unicodeList.add("0x1f492"); // wedding
        unicodeList.add("0x1f51d"); // top with upwards arrow above
        unicodeList.add("0x1f519"); // back with leftwards arrow above
        unicodeList.add("0x1f51b"); // on with exclamation mark with left right arrow above
        unicodeList.add("0x1f51c"); // soon with rightwards arrow above
        unicodeList.add("0x1f51a"); // end with leftwards arrow above
        unicodeList.add("0x23f3"); // hourglass with flowing sand
        unicodeList.add("0x231b"); // hourglass
        unicodeList.add("0x23f0"); // alarm clock
        unicodeList.add("0x2648"); // aries
        unicodeList.add("0x2649"); // taurus
        unicodeList.add("0x264a"); // gemini
        unicodeList.add("0x264b"); // cancer
        unicodeList.add("0x264c"); // leo
        unicodeList.add("0x264d"); // virgo
        unicodeList.add("0x264e"); // libra
        unicodeList.add("0x264f"); // scorpius
        unicodeList.add("0x2650"); // sagittarius
        unicodeList.add("0x2651"); // capricorn
        unicodeList.add("0x2652"); // aquarius
        unicodeList.add("0x2653"); // pisces
        unicodeList.add("0x26ce"); // ophiuchus
        unicodeList.add("0x1f531"); // trident emblem
        unicodeList.add("0x1f52f"); // six pointed star with middle dot
        unicodeList.add("0x1f6bb"); // restroom
        unicodeList.add("0x1f6ae"); // put litter in its place symbol
        unicodeList.add("0x1f6af"); // do not litter symbol
        unicodeList.add("0x1f6b0"); // potable water symbol
        unicodeList.add("0x1f6b1"); // non-potable water symbol
        unicodeList.add("0x1f170"); // negative squared latin capital letter A
        unicodeList.add("0x1f171"); // negative squared latin capital letter B
        unicodeList.add("0x1f18e"); // negative squared ab
        unicodeList.add("0x1f17e"); // negative squared latin capital letter O
        unicodeList.add("0x1f4ae"); // white flower
        unicodeList.add("0x1f4af"); // hundred points symbol
        unicodeList.add("0x1f520"); // input symbol for latin capital letters
        unicodeList.add("0x1f521"); // input symbol for latin small letters
        unicodeList.add("0x1f522"); // input symbol for numbers
        unicodeList.add("0x1f523"); // input symbol for symbols
        unicodeList.add("0x1f524"); // input symbol for latin letters
        unicodeList.add("0x27bf"); // double curly loop
        unicodeList.add("0x1f4f6"); // antenna with bars
        unicodeList.add("0x1f4f3"); // vibration mode
        unicodeList.add("0x1f4f4"); // mobile phone off
        unicodeList.add("0x1f4f5"); // no mobile phones
        unicodeList.add("0x1f6b9"); // mens symbol
        unicodeList.add("0x1f6ba"); // womens symbol
        unicodeList.add("0x1f6bc"); // baby symbol
        unicodeList.add("0x267f"); // wheelchair symbol
        unicodeList.add("0x267b"); // recycling symbol
        unicodeList.add("0x1f6ad"); // no smoking symbol
        unicodeList.add("0x1f6a9"); // triangular flag on post
        unicodeList.add("0x26a0"); // warning sign
        unicodeList.add("0x1f201"); // Square Katakana Koko ("here" symbol)
        unicodeList.add("0x1f51e"); // no one under eighteen symbol
        unicodeList.add("0x26d4"); // no entry
        unicodeList.add("0x1f192"); // squared cool
        unicodeList.add("0x1f197"); // squared ok
        unicodeList.add("0x1f195"); // squared new
        unicodeList.add("0x1f198"); // squared sos
        unicodeList.add("0x1f199"); // squared up with exclamation mark
        unicodeList.add("0x1f193"); // squared free
        unicodeList.add("0x1f196"); // squared ng
        unicodeList.add("0x1f19a"); // squared vs
        unicodeList.add("0x1f232"); // Squared cjk unified ideograph-7981
        unicodeList.add("0x1f233"); // Squared cjk unified ideograph-7a7a
        unicodeList.add("0x1f234"); // Squared cjk unified ideograph-5408
        unicodeList.add("0x1f235"); // Squared cjk unified ideograph-6e80
        unicodeList.add("0x1f236"); // Squared cjk unified ideograph-6709
        unicodeList.add("0x1f237"); // Squared cjk unified ideograph-6708
        unicodeList.add("0x1f238"); // Squared cjk unified ideograph-7533
        unicodeList.add("0x1f239"); // Squared cjk unified ideograph-5272
        unicodeList.add("0x1f202"); // Squared katakana sa
        unicodeList.add("0x1f23a"); // Squared cjk unified ideograph-55b6
        unicodeList.add("0x1f250"); // circled ideograph advantage
        unicodeList.add("0x1f251"); // circled ideograph accept
        unicodeList.add("0x3299"); // circled ideograph secret
        unicodeList.add("0x1f21a"); // squared cjk unified ideograph-7121
        unicodeList.add("0x1f22f"); // Squared cjk unified ideograph-6307
        unicodeList.add("0x3297"); // circled ideograph congratulation
        unicodeList.add("0x2b55"); // heavy large circle
        unicodeList.add("0x274c"); // cross mark
        unicodeList.add("0x274e"); // negative squared cross mark
        unicodeList.add("0x2139"); // information source
        unicodeList.add("0x1f6ab"); // no entry sign
        unicodeList.add("0x2705"); // white heavy check mark
        unicodeList.add("0x2714"); // heavy check mark
        unicodeList.add("0x1f517"); // link symbol
        unicodeList.add("0x2734"); // eight pointed black star
        unicodeList.add("0x2733"); // eight spoked asterisk
        unicodeList.add("0x2795"); // heavy plus sign
        unicodeList.add("0x2796"); // heavy minus sign
        unicodeList.add("0x2716"); // heavy multiplication x
        unicodeList.add("0x2797"); // heavy division sign
        unicodeList.add("0x1f4a0"); // diamond shape with a dot inside
        unicodeList.add("0x1f4a1"); // electric light bulb
        unicodeList.add("0x1f4a4"); // sleeping symbol
        unicodeList.add("0x1f4a2"); // anger symbol
        unicodeList.add("0x1f525"); // fire
        unicodeList.add("0x1f4a5"); // collision symbol
        unicodeList.add("0x1f4a8"); // dash symbol
        unicodeList.add("0x1f4a6"); // splashing sweat symblo
        unicodeList.add("0x1f4ab"); // dizzy symbol
        unicodeList.add("0x1f55b"); // clock face twelve oclock
        unicodeList.add("0x1f567"); // clock face twelve-thirty
        unicodeList.add("0x1f550"); // clock face one oclock
        unicodeList.add("0x1f55c"); // clock face one-thirty
        unicodeList.add("0x1f551"); // clock face two oclock
        unicodeList.add("0x1f55d"); // clock face two-thirty
        unicodeList.add("0x1f552"); // clock face three oclock
        unicodeList.add("0x1f55e"); // clock face three-thirty
        unicodeList.add("0x1f553"); // clock face four oclock
        unicodeList.add("0x1f55f"); // clock face four-thirty
        unicodeList.add("0x1f554"); // clock face five oclock
        unicodeList.add("0x1f560"); // clock face five-thirty
        unicodeList.add("0x1f555"); // clock face six oclock
        unicodeList.add("0x1f561"); // clock face six-thirty
        unicodeList.add("0x1f556"); // clock face seven oclock
        unicodeList.add("0x1f562"); // clock face seven-thirty
        unicodeList.add("0x1f557"); // clock face eight oclock
        unicodeList.add("0x1f563"); // clock face eight-thirty
        unicodeList.add("0x1f558"); // clock face nine oclock
        unicodeList.add("0x1f564"); // clock face nine-thirty
        unicodeList.add("0x1f559"); // clock face ten oclock
        unicodeList.add("0x1f565"); // clock face ten-thirty
        unicodeList.add("0x1f55a"); // clock face eleven oclock
        unicodeList.add("0x1f566"); // clock face eleven-thirty
        unicodeList.add("0x2195"); // up down arrow
        unicodeList.add("0x2b06"); // upwards black arrow
        unicodeList.add("0x2197"); // north east arrow
        unicodeList.add("0x27a1"); // black rightwards arrow
        unicodeList.add("0x2198"); // south east arrow
        unicodeList.add("0x2b07"); // downwards black arrow
        unicodeList.add("0x2199"); // south west arrow
        unicodeList.add("0x2b05"); // leftwards black arrow
        unicodeList.add("0x2196"); // north west arrow
        unicodeList.add("0x2194"); // left right arrow
        unicodeList.add("0x2934"); // arrow pointing right then curving upwards
        unicodeList.add("0x2935"); // arrow pointing right then curving downwards
        unicodeList.add("0x23ea"); // black left-pointing double triangle
        unicodeList.add("0x23eb"); // black up-pointing double triangle
        unicodeList.add("0x23ec"); // black dowen-pointing double triangle
        unicodeList.add("0x23e9"); // black right-pointing double triangle
        unicodeList.add("0x25c0"); // black left-pointing triangle
        unicodeList.add("0x25b6"); // black right-pointing triangle
        unicodeList.add("0x1f53d"); // down-pointing small red triangle
        unicodeList.add("0x1f53c"); // up-pointing small red triangle
        unicodeList.add("0x2747"); // sparkle
        unicodeList.add("0x2728"); // sparkles
        unicodeList.add("0x1f534"); // large red circle
        unicodeList.add("0x1f535"); // large blue circle
        unicodeList.add("0x26aa"); // medium white circle
        unicodeList.add("0x26ab"); // medium black circle
        unicodeList.add("0x1f533"); // white square button
        unicodeList.add("0x1f532"); // black square button
        unicodeList.add("0x2b50"); // white medium star
        unicodeList.add("0x1f31f"); // glowing star
        unicodeList.add("0x1f320"); // shooting star
        unicodeList.add("0x25ab"); // white small square
        unicodeList.add("0x25fd"); // white medium small square
        unicodeList.add("0x25fe"); // black medium small square
        unicodeList.add("0x25fb"); // white medium square
        unicodeList.add("0x25fc"); // black medium square
        unicodeList.add("0x2b1c"); // white large square
        unicodeList.add("0x2b1b"); // black large square
        unicodeList.add("0x1f538"); // small orange diamond
        unicodeList.add("0x1f539"); // small blue diamond
        unicodeList.add("0x1f536"); // large orange diamond
        unicodeList.add("0x1f537"); // large blue diamond
        unicodeList.add("0x1f53a"); // up pointing red triangle
        unicodeList.add("0x1f53b"); // down pointing red triangle
        unicodeList.add("0x2754"); // white question mark ornament
        unicodeList.add("0x2753"); // black question mark ornament
        unicodeList.add("0x2755"); // white exclamation mark ornament
        unicodeList.add("0x2757"); // heavy exclamation mark symbol
        unicodeList.add("0x2049"); // exclamation question mark
        unicodeList.add("0x3030"); // wavy dash
        unicodeList.add("0x27b0"); // curly loop
        unicodeList.add("0x2660"); // black spade suit
        unicodeList.add("0x2665"); // black heart suit
        unicodeList.add("0x2663"); // black club suit
        unicodeList.add("0x2666"); // black diamond suit
        unicodeList.add("0x1f194"); // squared id
        unicodeList.add("0x1f511"); // key
        unicodeList.add("0x21a9"); // leftwards arrow with hook
        unicodeList.add("0x1f191"); // squared cl
        unicodeList.add("0x1f50d"); // left pointing magnifying glass
        unicodeList.add("0x1f512"); // lock
        unicodeList.add("0x1f513"); // open lock
        unicodeList.add("0x21aa"); // rightwards arrow with hook
        unicodeList.add("0x1f510"); // closed lock with key
        unicodeList.add("0x2611"); // ballot box with check
        unicodeList.add("0x1f518"); // radio button
        unicodeList.add("0x1f50e"); // right pointing magnifying glass
        unicodeList.add("0x1f516"); // bookmark
        unicodeList.add("0x1f50f"); // lock with ink pen
        unicodeList.add("0x1f503"); // clockwise downwards and upwards open circle arrows
        unicodeList.add("0x1f500"); // twisted rightwards arrows
        unicodeList.add("0x1f501"); // clockwise rightwards and leftwards open circle arrows
        unicodeList.add("0x1f502"); // clockwise rightwards and leftwards open circle arrows with circled one overlay
        unicodeList.add("0x1f504"); // anticlockwise downwards and upwards open circle arrows
        unicodeList.add("0x1f4e7"); // e-mail symbol
        unicodeList.add("0x1f505"); // low brightness symbol
        unicodeList.add("0x1f506"); // high brightness symbol
        unicodeList.add("0x1f507"); // speaker with cancellation stroke
        unicodeList.add("0x1f508"); // speaker
        unicodeList.add("0x1f509"); // speaker with one sound wave
        unicodeList.add("0x1f50a"); // speaker with three sound waves

    }

    public static ArrayList<String> getUnicodeList() {
        return unicodeList;
    }

}
